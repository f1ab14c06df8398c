/*
 * Follows one horizontal drag across the whole layout and moves every registered view together
 * through translationX. On release it animates them over 200ms to either the cleared offset or
 * zero, and tells the listener which happened. onInterceptTouchEvent only watches until the drag
 * turns mostly horizontal past the touch slop, then takes the gesture so that onTouchEvent gets
 * the rest. The cleared flag keeps the resting side between gestures. While the layout is disabled
 * or no views are registered, touches pass through untouched.
 */
package com.zaldanor.evbero.view.clearlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.ui.Direction
import kotlin.math.abs

/**
 * Clear-screen layout of the room: a horizontal swipe in the slide direction moves the added views
 * off screen (cleared); a swipe back, or restoreWithoutAnim, brings them back.
 */
class LiveClearScreenLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnSlideListener {
        fun onScreenRestored()
        fun onSlideCancel()
        fun onScreenCleared()
    }

    private val clearViews = mutableListOf<View>()
    private var direction = Direction.RIGHT
    private var listener: OnSlideListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var cleared = false

    fun setSlideDirection(direction: Direction) {
        this.direction = direction
    }

    fun setOnSlideListener(listener: OnSlideListener?) {
        this.listener = listener
    }

    /**
     * Nulls are dropped, and views registered by earlier calls are skipped, so calling this again
     * with the same view does not move it twice.
     */
    fun addClearViews(vararg views: View?) {
        views.filterNotNull().filterNot { clearViews.contains(it) }.forEach { clearViews.add(it) }
    }

    /**
     * Puts the views back in place at once and sets the state to not cleared, without calling the
     * listener.
     */
    fun restoreWithoutAnim() {
        cleared = false
        clearViews.forEach { it.translationX = 0f }
    }

    /** Signed offset the views take when the screen is cleared. */
    private fun clearedOffset() = if (direction == Direction.RIGHT) width.toFloat() else -width.toFloat()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || clearViews.isEmpty()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // A drag starts only when the horizontal move is past the slop and larger than the
                // vertical one, so vertical scrolls stay with the children.
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) dragging = true
            }
        }
        // downX keeps the point of the intercepted DOWN, so onTouchEvent measures dx from where
        // the finger first landed.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || clearViews.isEmpty()) return super.onTouchEvent(event)
        val sign = if (direction == Direction.RIGHT) 1f else -1f
        val dx = event.x - downX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag made while cleared starts from the cleared offset: with width 1080,
                // direction RIGHT, cleared and dx -300, the offset is 780.
                val base = if (cleared) clearedOffset() else 0f
                val offset = base + dx
                // Keep the views between their place and the cleared position.
                val bounded = if (sign > 0) offset.coerceIn(0f, width.toFloat()) else offset.coerceIn(-width.toFloat(), 0f)
                clearViews.forEach { it.translationX = bounded }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val moved = dx * sign
                // moved is positive when the finger goes the slide direction, and the threshold is
                // a quarter of the width. At width 1080, moved over 270 clears and under -270
                // restores. Anything in between springs back to the resting side and calls
                // onSlideCancel.
                when {
                    !cleared && moved > width / 4f -> {
                        cleared = true
                        clearViews.forEach { it.animate().translationX(clearedOffset()).setDuration(200).start() }
                        listener?.onScreenCleared()
                    }
                    cleared && moved < -width / 4f -> {
                        cleared = false
                        clearViews.forEach { it.animate().translationX(0f).setDuration(200).start() }
                        listener?.onScreenRestored()
                    }
                    else -> {
                        val back = if (cleared) clearedOffset() else 0f
                        clearViews.forEach { it.animate().translationX(back).setDuration(200).start() }
                        listener?.onSlideCancel()
                    }
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
