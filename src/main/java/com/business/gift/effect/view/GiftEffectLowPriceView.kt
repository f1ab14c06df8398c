/*
 * Shows a low-priced gift's icon and chooses its heart effect by price. From 200 to 499, twenty
 * staggered floating hearts go on panelLayout. From 500 to 998, repeating heart bursts go on
 * periscopeLayout, and the icon uses the mid-price animation. Other prices show only the icon. The
 * star view starts after 1 s. The effect stops after 3 s for prices up to 199 and after 5 s
 * otherwise. stopEffect stops the star view and empties and hides both layouts.
 */
package com.business.gift.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.business.gift.common.widget.GiftPeriscopeLayout
import app.gift.AnimResources
import app.gift.DrawableRes
import app.image.ImageLoader
import text.isNullLiteral
import com.business.gift.effect.databinding.GiftStarEffectBinding
import java.util.concurrent.TimeUnit

/**
 * 小礼物特效：200-499 与 500-998 有不同的心形动画
 */
class GiftEffectLowPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {


    private var _binding: GiftStarEffectBinding? = null

    init {
        _binding = GiftStarEffectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mBinding get() = _binding!!


    override fun showEffect() {

        if (mData == null) return
        super.showEffect()

        val iconUrl = mData?.gift?.icon_url
        if (!iconUrl.isNullLiteral()) {
            val iconView = mBinding.imageView
            ImageLoader.loadUrlAnimated(iconView, mData?.gift?.icon_url, DrawableRes.giftPlaceholder)
        } else {
            mBinding.imageView.setImageResource(DrawableRes.lowPriceGiftDefault)
        }


        var anim = AnimationUtils.loadAnimation(context, AnimResources.lowPriceIcon)
        // A missing price counts as 0, which selects no hearts and the 3 s stop.
        val price = mData?.gift?.price ?: 0

        var res: Int
        if(price in 200..499) {
            val layout = mBinding.panelLayout
            res = DrawableRes.lowPriceHeart
            startHeartsEffect(layout, res)
        } else if(price in 500..998) {
            anim = AnimationUtils.loadAnimation(context, AnimResources.midPriceIcon)
            val layout = mBinding.periscopeLayout
            startHeartsEffect(layout, DrawableRes.favorHeart1, DrawableRes.favorHeart2, DrawableRes.favorHeart3)
        }

        mBinding.imageView.startAnimation(anim)

        mHandler.postDelayed({
            // 启动渲染任务
            mBinding.starView.showEffect()
        }, 1_000)
        // Drops any pending stop, so the countdown always restarts from this call.
        mHandler.removeCallbacks(stopRunnable)

        // The 3 s branch covers prices up to 199. All other prices, including 200 to 998 and
        // above, get 5 s.
        val delayDuration = if ((mData?.gift?.price ?: 0) <= 199) 3L else 5L
        mHandler.postDelayed(stopRunnable, TimeUnit.SECONDS.toMillis(delayDuration))
    }

    override fun stopEffect() {
        super.stopEffect()
        mBinding.starView.stopEffect()
        mBinding.panelLayout.removeAllViews()
        mBinding.panelLayout.visibility = View.GONE
        mBinding.periscopeLayout.removeAllViews()
        mBinding.periscopeLayout.visibility = View.GONE
    }


    /**
     * Heart i appears at 800 + 400·i ms, from 0.8 s for i=0 to 8.4 s for i=19. Each heart is
     * removed 1500 ms after it appears. Even and odd hearts use different float animations.
     */
    private fun startHeartsEffect(layout: RelativeLayout, drawableResId: Int) {
        if (mHandler == null) return
        (0 until 20).forEach { i ->
            val imageView = ImageView(context).apply {
                setImageResource(drawableResId)
                visibility = View.GONE
            }
            layout.addView(imageView)
            // The layout stays GONE until the first heart's delay elapses.
            mHandler.postDelayed({
                layout.visibility = View.VISIBLE
                imageView.visibility = View.VISIBLE
                val anim = when (i % 2) {
                    0 -> AnimationUtils.loadAnimation(context, AnimResources.heartFloatEven)
                    else -> AnimationUtils.loadAnimation(context, AnimResources.heartFloatOdd)
                }
                imageView.startAnimation(anim)
                mHandler.postDelayed({
                    layout.removeView(imageView)
                }, TimeUnit.SECONDS.toMillis(3) / 2)
            }, i * 400L + 800L)
        }
    }

    /**
     * 桃心动画实现
     */
    private fun startHeartsEffect(layout: GiftPeriscopeLayout, resIdA: Int, resIdB: Int, resIdC: Int) {
        layout.visibility = View.VISIBLE
        // The drawables are passed in rotated order, so resIdB, resIdC and resIdA become
        // HeartBurstRunnable's first, second and third ids.
        mHandler.post(HeartBurstRunnable(resIdB, resIdC, resIdA, this, layout))
    }

}
