package com.core.uikit.view.makeup.beautypanel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The compare button of the beauty panel: hands each touch to its listener, which shows the
 * camera frame without beauty while the button is held.
 */
class FuTouchStateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface OnTouchStateListener {
        fun onTouchStateChanged(v: View, event: MotionEvent): Boolean
    }

    private var listener: OnTouchStateListener? = null

    fun setOnTouchStateListener(onTouchStateListener: OnTouchStateListener?) {
        listener = onTouchStateListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        listener?.onTouchStateChanged(this, event) ?: super.onTouchEvent(event)
}
