package com.quararo.swipe.cardv2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.quararo.swipe.cardv2.utils.ReItemTouchHelper

/**
 * Lays the swipe cards out as a stack: item 0 on top, the next ones under it, each a scale step
 * smaller and shifted to the config's side; one more card waits hidden under the last. The touch
 * helper that drags the top card is attached to the list this manager lays out.
 */
class CardLayoutManager(
    private val touchHelper: ReItemTouchHelper,
    private val config: CardConfig<*>,
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        touchHelper.attachToRecyclerView(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = minOf(itemCount, config.visibleCount + 1)
        // Bottom card first, so the top card (position 0) is drawn last and takes the touches.
        for (position in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val left = (width - w) / 2
            val top = (height - h) / 2
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)
            place(view, minOf(position, config.visibleCount - 1))
        }
    }

    private fun place(view: View, index: Int) {
        view.rotation = 0f
        view.scaleX = 1 - index * config.scaleXStep
        view.scaleY = 1 - index * config.scaleYStep
        view.translationX = 0f
        view.translationY = 0f
        when (config.translationMode) {
            ItemTouchHelper.UP -> view.translationY = -index * view.measuredHeight / config.translationDivisor
            ItemTouchHelper.LEFT -> view.translationX = -index * view.measuredWidth / config.translationDivisor
            ItemTouchHelper.RIGHT -> view.translationX = index * view.measuredWidth / config.translationDivisor
            else -> view.translationY = index * view.measuredHeight / config.translationDivisor
        }
    }
}
