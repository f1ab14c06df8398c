package com.core.uikit.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text is drawn with a left-to-right gradient from startColor to endColor;
 * with both colours equal (the default) it draws in its text colour.
 */
class LinearGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var startColor: Int = currentTextColor
    var endColor: Int = currentTextColor

    fun setGradientColors(start: Int, end: Int) {
        startColor = start
        endColor = end
        updateShader(width)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader(w)
    }

    private fun updateShader(w: Int) {
        paint.shader = if (startColor != endColor && w > 0) {
            LinearGradient(0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        } else null
    }
}
