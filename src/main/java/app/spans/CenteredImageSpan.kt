/*
 * Draws the span's drawable so that it sits vertically centred between the font's ascent and
 * descent lines, instead of resting on the text baseline.
 */
package app.spans

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan : ImageSpan {
    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)
    constructor(drawableRes: Drawable) : super(drawableRes)

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        val fm = paint.fontMetricsInt
        // The offset is the midpoint of the ascent and descent lines minus half the drawable's
        // height. For example, y=100, ascent=-40, descent=10 and bounds.bottom=20 give 85-10=75.
        val transY = (y + fm.descent + y + fm.ascent) / 2f - b.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY)
        b.draw(canvas)
        canvas.restore()
    }
}
