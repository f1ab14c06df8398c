/*
 * This clickable text span ignores taps that come within one second of the last accepted tap. It
 * colours its text, and when underline is set it thickens the glyph strokes.
 */
package app.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class DebouncedClickableSpan(
    var color: Int,
    var underline: Boolean = false
) : ClickableSpan() {
    private var lastClickTime: Long = 0
    private val intervalMillis = 1000L

    abstract fun onSpanClick(view: View?)

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // The check is strictly greater-than, so a tap exactly 1000 ms after the last accepted one
        // is dropped. Rejected taps leave lastClickTime unchanged.
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime
            onSpanClick(view)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        if (underline) {
            // When underline is set, the glyphs get a 2px stroke on top of the fill; no actual
            // underline is drawn.
            ds.strokeWidth = 2f
            ds.style = Paint.Style.FILL_AND_STROKE
        }
    }
}
