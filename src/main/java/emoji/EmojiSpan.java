/*
 * Image span that draws an emoji from a drawable resource, a file path or a bitmap, scaled to a
 * fixed height with its width kept in proportion. Each source sets the drawable's bounds so it
 * sits vertically centred within containerHeight. The resource source defers loading until
 * getDrawable is first called. draw and getSize both go through getCachedDrawable, so when no
 * drawable can be had the span measures zero wide and draws nothing.
 */
package emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import expression.BitmapUtil;

import com.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.core.uikit.emoji.view.UiKitEmojiconGifTextView;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Span helper for emoji drawables.
 */
public class EmojiSpan extends DynamicDrawableSpan {
	public final Context context;
	public Drawable drawable;
	public WeakReference<Drawable> drawableRef;
	public int drawableRes;
	public int drawableOffset;
	public int scaledHeight;
	public int scaledWidth;
	public final int targetHeight;
	public final int viewHeight;

	/**
	 * Only records the resource id; scaledWidth equals the height as a placeholder until
	 * getDrawable loads the drawable and computes its real size and bounds.
	 */
	public EmojiSpan(Context context, int resId, int scaledHeight, int verticalAlignment, int containerHeight) {
		super(verticalAlignment);
		this.drawableRef = null;
		this.context = context;
		this.drawableRes = resId;
		this.targetHeight = scaledHeight;
		this.scaledHeight = scaledHeight;
		this.scaledWidth = scaledHeight;
		this.viewHeight = containerHeight;
	}

	public EmojiSpan(Context context, String path, int scaledHeight, int verticalAlignment, int containerHeight, View sourceView) {
		super(verticalAlignment);
		this.drawableRef = null;
		this.context = context;
		this.targetHeight = scaledHeight;
		this.scaledHeight = scaledHeight;
		this.scaledWidth = scaledHeight;
		this.viewHeight = containerHeight;
		try {
			this.drawable = new GifDrawable(path);
			this.drawable.invalidateSelf();
			// Only these two view types are set as the callback, so GIF frame changes invalidate
			// that view; any other view gets no callback here.
			if (sourceView instanceof UiKitEmojiconGifTextView || sourceView instanceof UiKitEmojiconGifEditText) {
				this.drawable.setCallback(sourceView);
			}
		} catch (IOException e) {
			// If the file cannot be opened as a GIF, the same path is decoded as a still bitmap
			// instead.
			e.printStackTrace();
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			this.drawable = new BitmapDrawable(context.getResources(), bitmap);
		}
		// Width keeps the aspect ratio using integer division, and the offset centres the image in
		// the container height. Example: height 40, intrinsic 60x30 and container 50 give width
		// 80, offset 5 and bounds (0, 5, 80, 45).
		this.scaledWidth = (this.scaledHeight * this.drawable.getIntrinsicWidth()) / this.drawable.getIntrinsicHeight();
		this.drawableOffset = (this.viewHeight - this.scaledHeight) / 2;
		this.drawable.setBounds(0, this.drawableOffset, this.scaledWidth, this.scaledHeight + this.drawableOffset);
	}

	public EmojiSpan(Context context, Bitmap bitmap, int scaledHeight, int verticalAlignment, int containerHeight) {
		super(verticalAlignment);
		this.drawableRef = null;
		this.context = context;
		this.targetHeight = scaledHeight;
		this.scaledHeight = scaledHeight;
		this.scaledWidth = scaledHeight;
		this.viewHeight = containerHeight;
		this.drawable = BitmapUtil.toDrawable(bitmap);
		this.scaledHeight = scaledHeight;
		this.scaledWidth = (scaledHeight * this.drawable.getIntrinsicWidth()) / this.drawable.getIntrinsicHeight();
		this.drawableOffset = (this.viewHeight - this.scaledHeight) / 2;
		this.drawable.setBounds(0, this.drawableOffset, this.scaledWidth, this.scaledHeight + this.drawableOffset);
	}

	/**
	 * The strong drawable field keeps the object reachable, so the weak reference is rebuilt only
	 * while getDrawable has yet to yield a drawable.
	 */
	public final Drawable getCachedDrawable() {
		Reference<Drawable> ref = this.drawableRef;
		if (ref == null || ref.get() == null) {
			this.drawableRef = new WeakReference(getDrawable());
		}
		return this.drawableRef.get();
	}

	/**
	 * Only a GifDrawable is recycled; bitmap and resource drawables are left as they are.
	 */
	public void recycleGif() {
		Drawable d = this.drawable;
		if (d != null && (d instanceof GifDrawable)) {
			((GifDrawable) d).recycle();
		}
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getCachedDrawable();
		if (drawable == null) {
			return;
		}
		canvas.save();
		int transY = bottom - drawable.getBounds().bottom;
		// With alignment 1 the image is centred between top and bottom, and subtracting
		// drawableOffset cancels the offset already in the bounds. With bounds (0, 5, 80, 45), top
		// 0 and bottom 60: 30 - 20 - 5 = 5, so the image covers y 10 to 50, centred on 30.
		if (this.mVerticalAlignment == 1) {
			int centerY = top + ((bottom - top) / 2);
			transY = centerY - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2);
			transY -= this.drawableOffset;
		}
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public Drawable getDrawable() {
		if (this.drawable == null) {
			try {
				// If loading the resource throws, the exception is swallowed and null is returned.
				this.drawable = this.context.getResources().getDrawable(this.drawableRes);
				this.scaledHeight = this.targetHeight;
				this.scaledWidth = (this.scaledHeight * this.drawable.getIntrinsicWidth()) / this.drawable.getIntrinsicHeight();
				this.drawableOffset = (this.viewHeight - this.scaledHeight) / 2;
				this.drawable.setBounds(0, this.drawableOffset, this.scaledWidth, this.scaledHeight + this.drawableOffset);
			} catch (Exception e) {
				// ignored
			}
		}
		return this.drawable;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable d = getCachedDrawable();
		if (d == null) {
			return 0;
		}
		Rect rect = d.getBounds();
		if (rect == null) {
			return 0;
		}
		if (fm != null) {
			Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
			// Metrics place the image's half height dh around the baseline, shifted up by a
			// quarter of the paint's line height. Example: line height 40 and image height 40 give
			// ascent -30 and descent 10. The span's width is rect.right, i.e. scaledWidth.
			int lineHeight = pfm.bottom - pfm.top;
			int dh = (rect.bottom - rect.top) / 2;
			int fromBaseLine = lineHeight / 4;
			fm.ascent = -(dh + fromBaseLine);
			fm.top = fm.ascent;
			fm.bottom = dh - fromBaseLine;
			fm.descent = fm.bottom;
		}
		return rect.right;
	}
}
