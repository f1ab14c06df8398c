package com.quararo.swipe.cardv2

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The swipe card list: a RecyclerView that keeps the canvas of its last draw, on which a button
 * swipe animates the top card off (CardTouchCallback.animateDismiss).
 */
class CardRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var canvas: Canvas? = null
        private set

    override fun onDraw(c: Canvas) {
        canvas = c
        super.onDraw(c)
    }
}
