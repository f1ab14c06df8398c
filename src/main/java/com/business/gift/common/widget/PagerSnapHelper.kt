/*
 * Snaps a list laid out by a GridLayoutManager to page starts, each page being pageItemCount
 * items. attachToRecyclerView hooks a scroll listener. When scrolling stops, the listener rounds
 * the first visible item to the nearest page and calls scrollToPage, which jumps there without
 * animation. snapPosition keeps the first item of the last reported page, so both listeners hear
 * about a page only when it changes.
 */
package com.business.gift.common.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages a horizontal gift grid [pageItemCount] items at a time: after a scroll the list settles on the
 * nearest page start, and the page listeners hear the page index.
 */
class PagerSnapHelper(private val pageItemCount: Int) : RecyclerPager {

    private var recyclerView: RecyclerView? = null
    /**
     * This is an item position, not a page index. It starts at 0, so scrollToPage(0) reports
     * nothing until another page has been reported.
     */
    private var snapPosition = 0
    private var pageSelectedListener: RecyclerPager.OnPageSelectedListener? = null
    private var pageChangeListener: OnPageChangeListener? = null

    interface OnPageChangeListener {
        fun onPageChanged(pageIndex: Int)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val first = (rv.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: return
            if (first < 0) return
            // Rounds to the nearest page. With 8 per page, first 3 gives (3+4)/8 = 0, and first 5
            // gives (5+4)/8 = 1, so the target is 8.
            val page = (first + pageItemCount / 2) / pageItemCount
            val target = page * pageItemCount
            // The jump is skipped only when the list already rests exactly on the page start that
            // was last reported.
            if (target != snapPosition || first != target) {
                scrollToPage(page)
            }
        }
    }

    fun attachToRecyclerView(rv: RecyclerView) {
        // Detaches from the previous list so that only one list drives the listeners.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = rv
        rv.addOnScrollListener(scrollListener)
    }

    /** Scrolls the list to the first item of [page] and reports the page. */
    fun scrollToPage(page: Int) {
        val rv = recyclerView ?: return
        val target = page * pageItemCount
        (rv.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(target, 0) ?: rv.scrollToPosition(target)
        if (target != snapPosition) {
            snapPosition = target
            pageSelectedListener?.onPageSelected(page)
            pageChangeListener?.onPageChanged(page)
        }
    }

    fun setSnapPosition(position: Int) {
        snapPosition = position
    }

    override fun setOnPageSelectedListener(listener: RecyclerPager.OnPageSelectedListener?) {
        pageSelectedListener = listener
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        pageChangeListener = listener
    }
}
