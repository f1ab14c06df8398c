package com.business.gift.common.widget

/** Something that pages a list and tells which page is selected (the gift pager's dot indicator follows it). */
interface RecyclerPager {

    fun setOnPageSelectedListener(listener: OnPageSelectedListener?)

    interface OnPageSelectedListener {
        fun onPageSelected(index: Int)
    }
}
