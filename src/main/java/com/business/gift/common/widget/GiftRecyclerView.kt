/*
 * A RecyclerView that asks its parent not to intercept touches on every down and up event, so the
 * parent does not take over the gesture, and then dispatches each event normally.
 */
package com.business.gift.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

open class GiftRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(
                true
            )
        }

        return super.dispatchTouchEvent(ev)
    }

}
