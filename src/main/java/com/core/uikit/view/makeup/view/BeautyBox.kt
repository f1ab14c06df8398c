package com.core.uikit.view.makeup.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * One level of the beauty panel (eye, blush, eyebrow...): checked while its level is the one the
 * bar edits; isOpen tells whether the level is in use (drawn full, else faded).
 */
class BeautyBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    var isOpen: Boolean = true
        set(value) {
            field = value
            alpha = if (value) 1f else 0.5f
        }

    fun setTextCheckedColor(color: Int) {
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(color, currentTextColor)
            )
        )
    }
}
