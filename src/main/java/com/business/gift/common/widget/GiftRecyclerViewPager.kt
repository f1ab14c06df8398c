package com.business.gift.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The gift grid: pages of [mItemCount] gifts (two rows of four by default); [itemWidth] is the width
 * of one cell, a quarter of the list's width.
 */
class GiftRecyclerViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /** Items on one page. */
    var mItemCount = 8

    /** Items in one row of a page. */
    private val columns = 4

    val itemWidth: Int
        get() = (if (width > 0) width else resources.displayMetrics.widthPixels) / columns

    /**
     * The number of cells needed for [count] gifts: whole pages, so that the last page is filled
     * with blank cells; 0 when there are no gifts.
     */
    fun setTotalItemCount(count: Int): Int {
        if (count <= 0) return 0
        val pages = (count + mItemCount - 1) / mItemCount
        return pages * mItemCount
    }
}
