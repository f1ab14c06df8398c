/*
 * Drives a stack of swipeable cards in a RecyclerView. While a card is dragged or animated,
 * onChildDraw tilts it and scales and shifts the cards beneath it in step with the drag. When a
 * swipe completes, onSwiped removes the card from the shared list, moves it to the end in loop
 * mode, refreshes the adapter and reports to the config's listener. animateDismiss fakes a
 * horizontal swipe by feeding animated offsets into onChildDraw, then calls onSwiped and
 * clearView.
 */
package com.quararo.swipe.cardv2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.quararo.swipe.cardv2.utils.ReItemTouchHelper
import kotlin.math.abs

/**
 * Every behaviour switch comes from config: rotation, scale steps, translation mode, enabled
 * directions, loop mode and the listener. The list passed in is changed in place on each swipe.
 */
class CardTouchCallback<T>(
    val recyclerView: RecyclerView, private val list: MutableList<T>, private val config: CardConfig<T>
) : ReItemTouchHelper.ItemTouchCallback() {
    /**
     * Whether there is a need to reset layout.
     */
    var needsReset = true

    /**
     * Cards are never reordered by dragging, so a move is always refused.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    /**
     * @param view RecyclerView
     * @return horizontal distance used to normalise the swipe offset, 40% of the width.
     */
    fun getHorizontalThreshold(view: RecyclerView): Float {
        // For example, a width of 1000 px gives 400 px. A drag of that length counts as a full
        // fraction of 1.
        return view.width * 0.4f
    }

    /**
     * The touch listener is cleared first, so the card stops reacting to touches even if the
     * position check below returns early. A SwipeTouchLayout is cleared through its own setter.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, flag: Int) {
        val view = viewHolder.itemView
        if (view is SwipeTouchLayout) {
            view.setSwipeTouchListener(null)
        } else {
            view.setOnTouchListener(null)
        }
        val position = viewHolder.layoutPosition
        // An out-of-range layout position changes nothing and reports nothing.
        if (position >= list.size || position < 0) {
            return
        }
        val removed: T = list.removeAt(position)
        needsReset = true
        // In loop mode the card moves to the end, so the list size stays the same. The empty check
        // below then only fires if the adapter's count is already 0.
        if (config.isLoop) {
            list.add(removed)
        }
        // The whole adapter is refreshed, so every card is rebound at its new position.
        recyclerView.adapter!!.notifyDataSetChanged()
        config.swipeListener?.onCardSwiped(viewHolder, removed, direction, flag)

        // Emptiness is judged by the adapter's count, not by the list.
        if (recyclerView.adapter!!.getItemCount() == 0) {
            config.swipeListener?.onStackEmpty()
        }
    }

    override fun onChildDraw(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val view = viewHolder.itemView

        // Fraction of the dominant axis; directions are 8 right, 4 left, 2 down, 1 up
        var xFraction: Float = dX / getHorizontalThreshold(recyclerView)
        var fraction: Float
        val direction: Int
        // Ties go to the vertical branch. With dX = 0 and dY = 0, the direction is UP and the
        // fraction is 0. For example, with a width of 1000, dX = 200 and dY = 50, the threshold is
        // 400, so xFraction is 0.5, the direction is RIGHT and the fraction is 0.5.
        if (abs(dX.toDouble()) > abs(dY.toDouble())) {
            direction = if (dX > 0) ItemTouchHelper.RIGHT else ItemTouchHelper.LEFT
            fraction = xFraction
        } else {
            fraction = dY / getVerticalThreshold(recyclerView)
            direction = if (dY > 0) ItemTouchHelper.DOWN else ItemTouchHelper.UP
        }
        // Both fractions are clamped to the range -1 to 1. A dX of 600 would give 1.5, which
        // becomes 1.
        if (xFraction > 1) {
            xFraction = 1f
        }
        if (fraction > 1) {
            fraction = 1f
        }
        if (xFraction < -1) {
            xFraction = -1f
        }
        if (fraction < -1) {
            fraction = -1f
        }
        // The tilt always follows the horizontal fraction, even during a vertical drag. An angle
        // of 15 at xFraction 0.5 gives 7.5 degrees.
        val rotation: Float = config.rotationAngle * xFraction
        view.setRotation(rotation)

        //Scaled child views (background views)
        val childCount: Int = recyclerView.getChildCount() //including top child
        val scaleYStep: Float = config.scaleYStep
        val scaleXStep: Float = config.scaleXStep
        // The last child has index 0 and is excluded by the loop bound, so the dragged card is
        // only tilted. In this branch child 0, the extra card beyond visibleCount, is also skipped
        // and keeps its transform.
        if (childCount > config.visibleCount) {
            for (i in 1..<childCount - 1) {
                val index = childCount - i - 1
                // A card at depth index starts at 1 − index × step and grows by |fraction| × step.
                // A full swipe brings it to the scale of the depth above. With a step of 0.1 and a
                // fraction of 0.5, depth 1 gets 0.95 and depth 2 gets 0.85.
                val scaleX = 1 - index * scaleXStep + abs(fraction) * scaleXStep
                val scaleY = 1 - index * scaleYStep + abs(fraction) * scaleYStep
                val viewItem: View = recyclerView.getChildAt(i)
                viewItem.scaleX = scaleX
                viewItem.scaleY = scaleY
                when (config.translationMode) {
                    // The offset shrinks from index × size / divisor toward the next depth as the
                    // drag grows. It uses the dragged card's size: depth 1, fraction 0.5, height
                    // 800 and divisor 10 give 40 px. UP and LEFT negate the offset, and unknown
                    // modes shift downward.
                    ItemTouchHelper.UP -> viewItem.setTranslationY(-(index - abs(fraction)) * view.measuredHeight / config.translationDivisor)
                    ItemTouchHelper.DOWN -> viewItem.setTranslationY((index - abs(fraction)) * view.measuredHeight / config.translationDivisor)
                    ItemTouchHelper.LEFT -> viewItem.setTranslationX(-(index - abs(fraction)) * view.measuredWidth / config.translationDivisor)
                    ItemTouchHelper.RIGHT -> viewItem.setTranslationX((index - abs(fraction)) * view.measuredWidth / config.translationDivisor)
                    else -> viewItem.setTranslationY((index - abs(fraction)) * view.measuredHeight / config.translationDivisor)
                }
            }
        } else {
            // Here child 0 is included, so every card except the dragged one is scaled.
            for (i in 0..<childCount - 1) {
                val viewItem: View = recyclerView.getChildAt(i)
                val index: Int = childCount - i - 1
                val scaleX = 1 - index * scaleXStep + abs(fraction) * scaleXStep
                val scaleY = 1 - index * scaleYStep + abs(fraction) * scaleYStep
                viewItem.scaleX = scaleX
                viewItem.scaleY = scaleY
                when (config.translationMode) {
                    ItemTouchHelper.UP -> viewItem.setTranslationY(-(index - abs(fraction)) * view.measuredHeight / config.translationDivisor)
                    ItemTouchHelper.DOWN -> viewItem.setTranslationY((index - abs(fraction)) * view.measuredHeight / config.translationDivisor)
                    ItemTouchHelper.LEFT -> viewItem.setTranslationX(-(index - abs(fraction)) * view.measuredWidth / config.translationDivisor)
                    ItemTouchHelper.RIGHT -> viewItem.setTranslationX((index - abs(fraction)) * view.measuredWidth / config.translationDivisor)
                    else -> viewItem.setTranslationY((index - abs(fraction)) * view.measuredHeight / config.translationDivisor)
                }
            }
        }
        if (config.swipeListener != null) {
            if (fraction != 0f) {
                // The listener gets raw pixel offsets, not fractions. The direction is reported as
                // -1 only when the clamped fraction is exactly 0.
                config.swipeListener?.onCardSwiping(viewHolder, dX, dY, direction)
            } else {
                config.swipeListener?.onCardSwiping(viewHolder, dX, dY, -1)
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Only the rotation is reset here. The background cards keep their scale until the next
        // draw or relayout.
        viewHolder.itemView.setRotation(0f)
    }

    override fun isLeftSwipeEnabled(): Boolean {
        // disabledDirections is a bitmask: with LEFT or UP disabled (4 | 1 = 5), LEFT reports
        // false and RIGHT reports true, because 5 and 8 gives 0.
        return (config.disabledDirections and ItemTouchHelper.LEFT) != ItemTouchHelper.LEFT
    }

    override fun isRightSwipeEnabled(): Boolean {
        return (config.disabledDirections and ItemTouchHelper.RIGHT) != ItemTouchHelper.RIGHT
    }

    override fun isDownSwipeEnabled(): Boolean {
        return (config.disabledDirections and ItemTouchHelper.DOWN) != ItemTouchHelper.DOWN
    }

    override fun isUpSwipeEnabled(): Boolean {
        return (config.disabledDirections and ItemTouchHelper.UP) != ItemTouchHelper.UP
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return config.itemViewSwipeEnabled
    }

    /**
     * Dragging never starts on a long press.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun getSwipeDirections(): Int {
        return config.swipeDirections
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return config.swipeThreshold
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swipe flags apply only under a CardLayoutManager. Any other layout manager gets 0, and
        // drag flags are always 0.
        return makeMovementFlags(0, if (recyclerView.getLayoutManager() is CardLayoutManager) (config.swipeFlags) else 0)
    }

    fun getVerticalThreshold(view: RecyclerView): Float {
        // This also uses 40% of the width, not the height, so both axes are normalised by the same
        // distance.
        return getHorizontalThreshold(view)
    }

    fun animateDismiss(direction: Int, duration: Long, distance: Int, recyclerView: CardRecyclerView?) {
        val canvas = recyclerView?.canvas ?: return
        // The method returns without animating if the view, its canvas or the holder at adapter
        // position 0 is missing.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(0) ?: return
        // 4 swipes left, everything else to the right
        val animator = when (direction) {
            // Only LEFT moves toward negative offsets; RIGHT, UP, DOWN and any other value animate
            // to the right.
            ItemTouchHelper.LEFT -> ValueAnimator.ofFloat(0F, -distance.toFloat())
            ItemTouchHelper.RIGHT -> ValueAnimator.ofFloat(0F, distance.toFloat())
            else -> ValueAnimator.ofFloat(0F, distance.toFloat())
        }
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        // Each frame passes dY = 0, so any non-zero value takes the horizontal branch of
        // onChildDraw. The first frame's value of 0 is reported with direction -1.
        animator.addUpdateListener { valueAnimator ->
            applyAnimatedValue(
                this@CardTouchCallback, canvas, recyclerView, viewHolder, valueAnimator
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The removal uses flag 2, which reaches onCardSwiped. clearView follows so the
                // tilt is reset after the card leaves the stack.
                onSwiped(viewHolder, direction, 2)
                clearView(recyclerView, viewHolder)
            }
        })
        animator.start()
    }

    private fun applyAnimatedValue(
        callback: CardTouchCallback<*>?, canvas: Canvas?, recyclerView: CardRecyclerView?, viewHolder: RecyclerView.ViewHolder, valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Float
        // The asserted arguments come from animateDismiss, which has already returned early when
        // the canvas or view was null.
        callback!!.onChildDraw(canvas!!, recyclerView!!, viewHolder, value, 0F, 1, true)
    }
}
