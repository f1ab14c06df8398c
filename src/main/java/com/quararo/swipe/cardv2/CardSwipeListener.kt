package com.quararo.swipe.cardv2

import androidx.recyclerview.widget.RecyclerView

/**
 * Callbacks during card swiping.
 *
 * @param T list element type
 */
interface CardSwipeListener<T> {
    /**
     * Called when a card is swiped out.
     *
     * @param viewHolder the card view holder
     * @param item       the item represented by the swiped card
     * @param direction  direction of the swipe
     * @param flag       flag passed along with the swipe
     */
    fun onCardSwiped(viewHolder: RecyclerView.ViewHolder?, item: T, direction: Int, flag: Int)

    /**
     * Called while a card is being dragged or animated.
     *
     * @param viewHolder the card view holder
     * @param x          X offset of the dragged card
     * @param y          Y offset of the dragged card
     * @param direction  swipe direction, or -1 when the card is not displaced
     */
    fun onCardSwiping(viewHolder: RecyclerView.ViewHolder?, x: Float, y: Float, direction: Int)

    /**
     * Called when all elements swiped.
     */
    fun onStackEmpty()
}
