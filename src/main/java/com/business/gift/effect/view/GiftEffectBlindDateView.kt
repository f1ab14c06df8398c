/*
 * Shows a heart effect: once data is set, showEffect makes the periscope layout visible, starts a
 * repeating heart task and an image animation, and stops itself after 5 seconds.
 */
package com.business.gift.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import com.business.gift.effect.databinding.GiftPeriscopeSimpleBinding
import app.gift.AnimResources
import app.gift.DrawableRes
import java.util.concurrent.TimeUnit

/**
 * 心形效果
 */
class GiftEffectBlindDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {
    private val binding: GiftPeriscopeSimpleBinding = GiftPeriscopeSimpleBinding.inflate(
        LayoutInflater.from(context), this, true
    )


    override fun showEffect() {
        if (mData == null) {
            return
        }
        super.showEffect()
        binding.periscopeLayout.visibility = View.VISIBLE
        // 等间隔添加心形动画
        mHandler.post(object : Runnable {
            override fun run() {
                for (i in 0 until 10) {
                    var drawableId = DrawableRes.heartPrimary
                    if (i % 3 == 1) {
                        drawableId = DrawableRes.heartSecondary
                    } else if (i % 3 == 2) {
                        drawableId = DrawableRes.heartPrimary
                    }
                    val drawable = getDrawable(drawableId)
                    drawable?.let {
                        binding.periscopeLayout.addHeart(drawable, 0.46f, 1)
                    }
                }
                mHandler.postDelayed(this, 1500)
            }
        })
        binding.imageOne.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AnimResources.blindDateImage
            )
        )
        // This stop ends the heart loop, because the base stopEffect clears all mHandler tasks
        // while the view is visible.
        mHandler.postDelayed({
            stopEffect()
        }, TimeUnit.SECONDS.toMillis(5))
    }

    override fun stopEffect() {
        super.stopEffect()
    }
}
