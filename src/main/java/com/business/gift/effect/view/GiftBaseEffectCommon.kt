/*
 * Adds to the base effect a shared Runnable that calls stopEffect, a helper that loads drawables
 * from the view's context, and a constant DURATION of 5.
 */
package com.business.gift.effect.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

/**
 * BaseView  定义特效基础的请求接口
 *
 */
abstract class GiftBaseEffectCommon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffect(context, attrs, defStyleAttr) {

    private val TAG = "GiftBaseEffectFace"

    val stopRunnable = Runnable {
        stopEffect()
    }

    fun getDrawable(resId: Int): Drawable? {
        return context.getDrawable(resId)
    }

    companion object{
        const val DURATION = 5L
    }
}
