/*
 * Draws an image span so that its middle sits on the midpoint of the text line's ascent and
 * descent, rather than on the baseline.
 */
package app.richtext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class VerticalCenteredImageSpan : ImageSpan {

    constructor(drawableRes: Drawable) : super(drawableRes)

    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        // For example, baseline y 100, ascent -30, descent 10 and bounds bottom 40 give transY
        // (100+10+100-30)/2 - 40/2 = 90 - 20 = 70.
        val fm: Paint.FontMetricsInt = paint.fontMetricsInt
        // 计算y方向的位移
        val transY = ((y + fm.descent + y + fm.ascent) / 2f - (b.bounds.bottom / 2))
        canvas.save()
        canvas.translate(x, transY)
        b.draw(canvas)
        canvas.restore()
    }
}
