/*
 * Shows a row of small dot views inside a LinearLayout to mark the current page of a
 * RecyclerPager. setDotCount and selectIndex store a clamped selection, then post rebuildDots,
 * which recreates one dot per page and styles it. Page callbacks registered by attachPager only
 * restyle the existing dots through checkOneDot. selectedIndex is shared by every path, and
 * refreshView reapplies it after layout. With fewer than two dots the layout is left empty.
 */
package com.business.gift.common.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.gift.common.GiftDrawable
import app.log.SharedLogger
import app.util.ScreenUtils

/**
 * 自定义指示器
 *
 */
class DotIndicator(var context: Context, var dotsLayout: LinearLayout?, var roundDots:Boolean) {

    val TAG = DotIndicator::class.java.simpleName
    private var selectedIndex:Int = 0
    var dotCount = 0

    fun attachPager(pager:RecyclerPager?) {
        pager?.setOnPageSelectedListener(object :RecyclerPager.OnPageSelectedListener {
            override fun onPageSelected(index: Int) {
                selectedIndex=index
                checkOneDot(index)
                SharedLogger.debug(TAG, "attachRecyclerPager :: index = $index")
            }
        })
    }

    private fun checkOneDot(index: Int) {
        SharedLogger.debug(TAG, "checkOneDot :: position = " + index)
        dotsLayout?.apply {
            // An index outside the current children falls back to the first dot, e.g. index 5 with
            // 3 dots checks dot 0.
            val checkIdx = if (index in 0 until childCount) {
                index
            } else {
                0
            }
            SharedLogger.debug(TAG, "checkOneDot :: checkIdx = " + checkIdx)

            // Every dot is cleared first so that only one stays selected.
            for (i in 0 until childCount) {
                getChildAt(i)?.let {
                    styleDot(it, false)
                }
            }
            var checked = getChildAt(checkIdx)
            checked?.let {
                styleDot(it, true)
            }
            refreshView()
        }
    }

    fun rebuildDots() {
        dotsLayout?.removeAllViews()

        if (dotCount > 1) {
            for (index in 0 until dotCount) {
                View(context).apply {
                    if (roundDots) {
                        setBackgroundResource(GiftDrawable.roundDot)
                    } else {
                        setBackgroundResource(GiftDrawable.squareDot)
                    }
                    dotsLayout?.addView(this, index)
                    // Weight, gravity and margins are set only when the dot is created; later
                    // restyles change only the size and the selected state.
                    styleDot(this, index == selectedIndex, true)
                }

            }
            SharedLogger.debug(TAG, dotCount.toString())
            refreshView()
        }
    }

    fun refreshView(){
        SharedLogger.warn(TAG, "refreshView() ");
        if (dotCount <= 1 || dotsLayout == null) {
            return
        }

        // 调用requestLayout和postInvalidate，让元素及时刷新
        dotsLayout?.apply {
            requestLayout()
            postInvalidate()
            post {
                // Posted so the selection is applied after the queued layout, using selectedIndex
                // as it stands when the runnable runs.
                var child = getChildAt(selectedIndex)
                child?.isSelected = true
            }
        }
    }

    fun selectIndex(index:Int) {
        // An index past the end is clamped to the last dot, e.g. dotCount 3 and index 7 give 2.
        if (index < dotCount) {
            selectedIndex = index
        } else  {
            selectedIndex = dotCount-1
        }

        dotsLayout?.post {
            rebuildDots()
        }
    }

    fun styleDot(view:View, selected:Boolean, weight:Boolean = false) {
        // The cast relies on the view already holding LinearLayout params, which adding it to the
        // LinearLayout supplies.
        val linearParams = view.layoutParams as LinearLayout.LayoutParams
        linearParams.width = ScreenUtils.dpToPx(4f)
        linearParams.height = ScreenUtils.dpToPx(4f)

        if (weight) {
            linearParams.gravity = Gravity.CENTER
            linearParams.weight = 1f
            linearParams.leftMargin = ScreenUtils.dpToPx( 4f)
            linearParams.rightMargin = ScreenUtils.dpToPx( 4f)
        }
        view.layoutParams = linearParams
        view.isSelected = selected
    }

    fun setDotCount(count:Int, hightIndex:Int) {
        if (count < 0 || hightIndex < 0) {
            return
        }
        // An unchanged count and index skip the posted rebuild.
        if (dotCount == count && selectedIndex == hightIndex) {
            return
        }

        dotCount = count

        // The selection is clamped to the new count, e.g. count 4 and hightIndex 6 give 3.
        if (hightIndex < count) {
            selectedIndex = hightIndex
        } else {
            selectedIndex = count -1
        }

        dotsLayout?.post {
            rebuildDots()
        }

        SharedLogger.warn(TAG, "setDotCount :: count = $count, hightIndex = $hightIndex")
    }
}
