/*
 * Draws a pill-shaped switch and turns a finished touch into a state change. With a listener, a
 * tap leaves the state untouched and only reports the requested direction, so the listener must
 * call toggleSwitch to move the knob. The opened flag is the only state, and onDraw reads it after
 * each invalidate.
 */
package com.core.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch. A tap asks the listener to turn on or off (toggleToOn / toggleToOff) and the
 * listener sets the state with toggleSwitch once the change is accepted; without a listener the
 * tap flips the switch itself.
 */
public class UiKitSwitchButton extends View {

    public interface OnStateChangedListener {
        void toggleToOn(UiKitSwitchButton view);

        void toggleToOff(UiKitSwitchButton view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public UiKitSwitchButton(Context context) {
        this(context, null);
    }

    public UiKitSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggleSwitch(boolean open) {
        opened = open;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch leaves every event unconsumed, so its parent can handle it.
        if (!isEnabled()) return false;
        // Only the lift acts, so a tap counts once, even after the finger has moved. Returning
        // true for the press is what lets the lift arrive at all.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener == null) {
                toggleSwitch(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
            // Also runs any click listener and the accessibility click.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // For a 30px-high view, r is 15, and the knob's radius is 15 − 3 = 12.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the right edge when on and from the left edge
        // when off.
        float cx = opened ? w - r : r;
        canvas.drawCircle(cx, r, r - h / 10f, paint);
    }
}
