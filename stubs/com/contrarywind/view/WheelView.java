// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a vertical wheel of text items that scrolls and flings under the finger, settles on one item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws every item flat, with the centred item in its own colour between two divider lines, while
 * the library's WheelView bends the items round a drum.
 */
public class WheelView extends View {
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int itemsVisibleCount = 11;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /** Scroll offset in pixels; item i is centred when offset == i * itemHeight. */
    private float offset;
    private int selectedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        setTextSize(16 * density);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int count = getItemsCount();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count - 1) * itemHeight());
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                removeCallbacks(flingStep);
                postOnAnimation(flingStep);
                return true;
            }
        });
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.bottom - fm.top) * lineSpacingMultiplier;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float clamp(float value) {
        if (cyclic) return value;
        float max = Math.max(0, (getItemsCount() - 1) * itemHeight());
        return Math.max(0, Math.min(max, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    /** One frame of a fling, on the main looper's clock (as a phone's frames come, drawn or not); the last settles. */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = clamp(scroller.getCurrY());
                if (scroller.isFinished()) {
                    settle();
                } else {
                    postOnAnimation(this);
                }
                invalidate();
            }
        }
    };

    /** Snaps to the nearest item and reports it. */
    private void settle() {
        int count = getItemsCount();
        if (count == 0) return;
        float h = itemHeight();
        int index = Math.round(offset / h);
        offset = index * h;
        int item = ((index % count) + count) % count;
        invalidate();
        selectedItem = item;
        // The listener runs at once here, where the library posts the selection to run after a
        // short delay.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paintDivider.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);
        if (count == 0 || h <= 0) return;
        int first = (int) Math.floor(offset / h) - itemsVisibleCount / 2 - 1;
        int last = first + itemsVisibleCount + 2;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = first; i <= last; i++) {
            if (!cyclic && (i < 0 || i >= count)) continue;
            int item = ((i % count) + count) % count;
            float y = centerY + i * h - offset;
            boolean center = Math.abs(y - centerY) < h / 2;
            Object value = adapter.getItem(item);
            canvas.drawText(value == null ? "" : value.toString(), getWidth() / 2f, y + baseline, center ? paintCenter : paintOuter);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Takes the size in pixels, where the library's WheelView multiplies the given size by the
     * screen density.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            paintOuter.setTextSize(size);
            paintCenter.setTextSize(size);
            offset = selectedItem * itemHeight();
            requestLayout();
        }
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) visibleCount += 1;
        itemsVisibleCount = visibleCount;
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        paintOuter.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            offset = selectedItem * itemHeight();
            requestLayout();
        }
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        paintCenter.setColor(textColorCenter);
        paintOuter.setColor(textColorOut);
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        int count = getItemsCount();
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        offset = selectedItem * itemHeight();
        invalidate();
    }
}
