package com.quararo.swipe.cardv2

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * How the swipe card stack looks and which swipes it takes (read by CardTouchCallback and
 * CardLayoutManager). Directions are ItemTouchHelper's: 1 up, 2 down, 4 left, 8 right.
 */
class CardConfig<T> {
    var swipeListener: CardSwipeListener<T>? = null

    /** A swiped card goes back to the end of the list instead of leaving it. */
    var isLoop = false

    /** Cards shown in the stack, the top one included. */
    var visibleCount = 3

    /** Rotation in degrees of a card dragged a full threshold sideways. */
    var rotationAngle = 15f

    /** Each card below the top one is this much smaller. */
    var scaleXStep = 0.1f
    var scaleYStep = 0.1f

    /** The side the cards below stick out (1 up, 2 down, 4 left, 8 right), by size / divisor a card. */
    var translationMode = ItemTouchHelper.DOWN
    var translationDivisor = 14f

    var swipeFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    var swipeDirections = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    var disabledDirections = ItemTouchHelper.UP or ItemTouchHelper.DOWN
    var itemViewSwipeEnabled = true

    /** Fraction of the card's width a drag must pass to throw the card out. */
    var swipeThreshold = 0.3f
}
