/*
 * A ConstraintLayout that inflates a guide layout, shows a remind text from a HomePageBean, and
 * places an arrow and a bottom block over one of `count` equal screen-width columns. It then plays
 * an SVGA effect and hides itself after a delay. initView makes the view visible;
 * onDetachedFromWindow stops the effect.
 */
package com.quararo.moment.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.dpToPx
import app.util.ScreenUtils
import com.core.common.bean.member.HomePageBean
import com.core.common.utils.AppContextHolder
import taskqueue.MainThread
import app.moment.LayoutIds
import com.quararo.moment.databinding.MomentGuideBinding

class MomentGuideView : ConstraintLayout {

    private var binding: MomentGuideBinding? =
        MomentGuideBinding.bind(inflate(context, LayoutIds.momentGuide, this))

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun initView(bean:  HomePageBean.MomentRemindBean?, index: Int, count:Int) {
        visibility = VISIBLE
        binding?.apply {
            stateText.text = bean?.desc

            val arrowParams = ivArrow.layoutParams as MarginLayoutParams
            // Indexes 1 to 3 put the arrow's start margin at the center of column index+1 (screen
            // columns counted from 1), and count must be non-zero for them.
            arrowParams.marginStart = when(index) {
                1,2,3 -> {
                    val width = ScreenUtils.getScreenWidth(AppContextHolder.app)
                    // With integer math, width 1080, count 5 and index 2 give 1080*3/5 - 1080/5/2
                    // = 648 - 108 = 540.
                    width * (index + 1) / count - width / count / 2
                }
                else -> {
                    // Any other index, including 0, gets a fixed 10dp margin.
                    dpToPx(10)
                }
            }
            ivArrow.layoutParams = arrowParams

            val layoutParams = clBottom.layoutParams as MarginLayoutParams
            layoutParams.marginStart = when(index) {
                1,2,3 -> {
                    val width = ScreenUtils.getScreenWidth(AppContextHolder.app)
                    // Same column center as the arrow, shifted 20dp further left.
                    width * (index + 1) / count - width / count / 2 - dpToPx(20)
                }
                else -> {
                    dpToPx(10)
                }
            }
            clBottom.layoutParams = layoutParams

            binding?.svgLive?.apply {
                setmLoops(-1)
                val live = "svg_live_status.svga"
                showEffect(live)
            }
            // Hide the guide after the bean's duration in seconds (3 when there is no bean)
            MainThread.runOnMainThread((bean?.time_of_duration?:3) * 1000L) {
                visibility = GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the effect started in initView once the view leaves the window.
        binding?.svgLive?.stopEffect()
    }
}
