/*
 * Positions the tab indicator under the tab child at tab.element by padding the right icon, sizing
 * the divider and scrolling the tab row.
 */
package com.quararo.iwee.live.ui.videolist

import android.view.View
import app.util.dpToPx
import kotlin.jvm.internal.Ref

/**
 * 滚动到指定 Tab
 */
class ScrollToTabAction(private val fragment: VideoListFragment, private val tab: Ref.IntRef): () -> Unit {
    override fun invoke() {
        val view = fragment.mBinding?.listView?.getChildAt(tab.element)
        // This is the horizontal center of the tab. For example, x=100 and width=80 give 140, and
        // a 60px text then gives left 110.
        val rightPos: Int = (view?.x?.toInt() ?: 0) + (view?.width ?: 0) / 2
        val divide = rightPos - (5).dpToPx()
        val textWidth = fragment.mBinding?.primaryStateText?.width ?: 0
        var left = rightPos - textWidth / 2

        fragment.mBinding?.rightIcon?.setPadding(divide, 0, 0, 0)

        if (tab.element == 6) {
            // For tab 6, the text's right edge meets the tab's right edge, so the example gives
            // 180-60=120.
            val width: Int = (view?.x?.toInt() ?: 0) + (view?.width ?: 0)
            left = width - (fragment.mBinding?.primaryStateText?.width ?: 0)
        }

        if (left > 0) {
            fragment.mBinding?.divider?.layoutParams?.width = left
        }
        fragment.mBinding?.primaryStateText?.visibility = View.VISIBLE
        fragment.mBinding?.rightIcon?.visibility = View.VISIBLE

        fragment.mBinding?.tabScroll?.scrollTo(left, 0)
    }
}
