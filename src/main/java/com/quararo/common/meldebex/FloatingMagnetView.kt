package com.quararo.common.meldebex

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import app.meldebex.MagnetViewListener

/**
 * A floating window that follows the finger and, when let go, snaps to the nearer side edge of its
 * parent ("magnet"). A tap without a drag reports onClick; the end of a drag reports onRelease.
 */
open class FloatingMagnetView : FrameLayout {

    private var magnetViewListener: MagnetViewListener? = null
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        isClickable = true
    }

    fun setMagnetViewListener(listener: MagnetViewListener?) {
        magnetViewListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true
                    floatStates(1)
                }
                if (dragging) {
                    x = downX + dx
                    y = clampY(downY + dy)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    moveToEdge()
                    magnetViewListener?.onRelease(this)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    magnetViewListener?.onClick(this)
                    performClick()
                }
                dragging = false
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** Slides to the left or right edge of the parent, whichever is nearer. */
    fun moveToEdge() {
        val parentWidth = (parent as? ViewGroup)?.width ?: return
        val toLeft = x + width / 2f < parentWidth / 2f
        floatStates(if (toLeft) 2 else 3)
        animate().x(if (toLeft) 0f else (parentWidth - width).toFloat()).setDuration(200).start()
    }

    /** The window's look for where it is: 1 free (being dragged), 2 on the left edge, 3 on the right edge. */
    open fun floatStates(states: Int) {}

    private fun clampY(value: Float): Float {
        val parentHeight = (parent as? ViewGroup)?.height ?: return value
        return value.coerceIn(0f, (parentHeight - height).coerceAtLeast(0).toFloat())
    }
}
