/*
 * A TextView whose text paint can draw a horizontal two-color gradient instead of a solid color.
 */
package com.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView

/**
 * 渐变色的textView
 */
@SuppressLint("AppCompatCustomView")
class ColorfulTextView : TextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    fun setGradientColor(start: Int, end: Int) {
        // The gradient runs from x 0 to textSize times the number of characters; for example, size
        // 30px with 5 characters gives 150px. CLAMP fills the rest with the end color. The
        // gradient is not recomputed when the text changes.
        paint.shader = LinearGradient(
            0f,
            0f,
            (paint.textSize) * text.length,
            0f,
            start,
            end,
            Shader.TileMode.CLAMP
        )
        invalidate()
    }

    override fun setTextColor(color: Int) {
        // Clears any gradient so the solid color shows.
        paint.shader = null
        super.setTextColor(color)
    }
}
