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

        /** Which swipes a callback takes: a direction turned off is taken out of its movement flags. */
        open fun isLeftSwipeEnabled() = true
        open fun isRightSwipeEnabled() = true
        open fun isDownSwipeEnabled() = true
        open fun isUpSwipeEnabled() = true
        open fun getSwipeDirections(): Int = LEFT or RIGHT

        override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
            var off = 0
            if (!isLeftSwipeEnabled()) off = off or LEFT
            if (!isRightSwipeEnabled()) off = off or RIGHT
            if (!isUpSwipeEnabled()) off = off or UP
            if (!isDownSwipeEnabled()) off = off or DOWN
            // the swipe directions are the second byte of the movement flags
            return super.convertToAbsoluteDirection(flags, layoutDirection) and (off shl 8).inv()
        }
    }
}
