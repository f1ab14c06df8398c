/*
 * Builds two round 36dp buttons in a row, 12dp apart: the dim one on the start side calls
 * onRestoreClick and the red one calls onExitClick. Each click reads the listener at that moment,
 * so a listener set or replaced later takes effect at once. With no listener set, taps do nothing.
 */
package com.zaldanor.evbero.view.clearlayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Shown while the room screen is cleared: an exit button and a restore button.
 */
class LiveCleanShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnClearViewLiveListener {
        fun onExitClick()
        fun onRestoreClick()
    }

    private var listener: OnClearViewLiveListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Density turns dp into pixels, cut down by toInt: at density 2.75, 36dp gives 99px and
        // 12dp gives 33px.
        val size = (36 * resources.displayMetrics.density).toInt()
        val gap = (12 * resources.displayMetrics.density).toInt()
        addView(button(Color.parseColor("#80000000")) { listener?.onRestoreClick() }, LayoutParams(size, size).apply { marginEnd = gap })
        addView(button(Color.parseColor("#80FF3B30")) { listener?.onExitClick() }, LayoutParams(size, size))
    }

    private fun button(color: Int, onClick: () -> Unit) = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
        setOnClickListener { onClick() }
    }

    fun setOnClearViewLiveListener(listener: OnClearViewLiveListener?) {
        this.listener = listener
    }
}
