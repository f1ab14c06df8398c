/*
 * Feeds each intercepted touch event to a GestureDetector for taps and long presses, and tracks
 * moves and lifts itself. The longPressed flag is set only when a long press lands on an item, and
 * it decides whether later moves and the lift are reported. The lift clears it. Holders are found
 * from the event's coordinates in the RecyclerView.
 */
package com.core.uikit.emoji.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch listener of an emoji grid: a tap gives onItemClick with the holder under the finger, a long
 * press gives onLongClick/onItemLongClick, moving the finger after a long press gives
 * onMove/onItemMove for each holder it crosses, and lifting it gives onItemRelease.
 */
abstract class OnEmojiItemClickListener(private val recyclerView: RecyclerView?) : RecyclerView.OnItemTouchListener {

    private var longPressed = false

    private val detector = GestureDetector(recyclerView?.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            holderAt(e)?.let { onItemClick(it) }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // A long press over empty space leaves longPressed false, so the moves and lift that
            // follow are not reported.
            val holder = holderAt(e) ?: return
            longPressed = true
            onLongClick(holder)
            onItemLongClick(holder)
        }
    })

    private fun holderAt(e: MotionEvent): RecyclerView.ViewHolder? {
        val child = recyclerView?.findChildViewUnder(e.x, e.y) ?: return null
        return recyclerView.getChildViewHolder(child)
    }

    abstract fun onItemClick(holder: RecyclerView.ViewHolder?)

    open fun onLongClick(holder: RecyclerView.ViewHolder?) {}

    open fun onItemLongClick(holder: RecyclerView.ViewHolder?) {}

    open fun onMove(holder: RecyclerView.ViewHolder?) {}

    open fun onItemMove(holder: RecyclerView.ViewHolder?) {}

    open fun onItemRelease(holder: RecyclerView.ViewHolder?) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (longPressed) {
                holderAt(e)?.let { onMove(it); onItemMove(it) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (longPressed) {
                longPressed = false
                // The holder may be null when the finger is lifted outside every item.
                onItemRelease(holderAt(e))
            }
        }
        // Always false, so the RecyclerView and its children still get every event, and scrolling
        // and child clicks go on alongside these callbacks.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
