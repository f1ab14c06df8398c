package com.quararo.swipe.cardv2.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The card stack's touch helper: androidx's ItemTouchHelper, whose callback also learns how a card
 * left: flag 1 when it was dragged out, another flag when code threw it (a button's animation).
 */
class ReItemTouchHelper(val callback: ItemTouchCallback) : ItemTouchHelper(callback) {

    abstract class ItemTouchCallback : ItemTouchHelper.Callback() {

        abstract fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, flag: Int)

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onSwiped(viewHolder, direction, 1)

        /** Which swipes a callback takes; ItemTouchHelper itself goes by getMovementFlags. */
        open fun isLeftSwipeEnabled() = true
        open fun isRightSwipeEnabled() = true
        open fun isDownSwipeEnabled() = true
        open fun isUpSwipeEnabled() = true
        open fun getSwipeDirections(): Int = LEFT or RIGHT
    }
}
