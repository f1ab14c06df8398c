package com.business.gift.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import java.util.Random

/**
 * Hearts that rise from the bottom centre of the layout on a wavy path, fading out, and are removed
 * at the top (the periscope effect of the cheaper gifts).
 */
class GiftPeriscopeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val random = Random()

    /**
     * Adds one heart with [drawable], drawn at [scale] times its own size; [type] 1 spreads the
     * hearts over the whole width, any other type keeps them near the centre.
     */
    @JvmOverloads
    fun addHeart(drawable: Drawable?, scale: Float = 1f, type: Int = 0) {
        if (drawable == null) return
        val w = ((drawable.intrinsicWidth.takeIf { it > 0 } ?: 60) * scale).toInt()
        val h = ((drawable.intrinsicHeight.takeIf { it > 0 } ?: 60) * scale).toInt()
        val heart = ImageView(context)
        heart.setImageDrawable(drawable)
        val params = LayoutParams(w, h)
        params.addRule(ALIGN_PARENT_BOTTOM)
        params.addRule(CENTER_HORIZONTAL)
        addView(heart, params)

        val spread = (if (type == 1) width / 2f else width / 6f).coerceAtLeast(1f)
        val endX = (random.nextFloat() * 2 - 1) * spread
        val wave = (random.nextFloat() * 2 - 1) * spread / 2
        val rise = height.coerceAtLeast(h * 4).toFloat()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2500L + random.nextInt(1000)
            interpolator = LinearInterpolator()
            addUpdateListener {
                val f = it.animatedValue as Float
                heart.translationY = -rise * f
                heart.translationX = endX * f + wave * Math.sin(f * Math.PI * 2).toFloat()
                heart.alpha = 1f - f
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(heart)
                }
            })
            start()
        }
    }
}
