package com.quararo.swipe.cardv2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A swipe card's root: a touch listener set on it sees every touch of the card before its
 * children do (the card's tap zones); a card thrown out of the stack has it cleared.
 */
class SwipeTouchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var swipeTouchListener: OnTouchListener? = null

    fun setSwipeTouchListener(listener: OnTouchListener?) {
        swipeTouchListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        swipeTouchListener?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }
}
