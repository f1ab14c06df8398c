package com.zaldanor.evbero.party.view.textview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text with a drawable on its right, the two drawn together in the middle of the view (the
 * closed-room summary's gift total).
 */
class RightDrawableCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val right = compoundDrawables[2]
        if (right != null) {
            val textWidth = paint.measureText(text.toString())
            val contentWidth = textWidth + compoundDrawablePadding + right.intrinsicWidth
            // Shift left by half the free space so text and drawable sit centred together.
            canvas.translate(-(width - contentWidth - paddingLeft - paddingRight) / 2f, 0f)
        }
        super.onDraw(canvas)
    }
}
