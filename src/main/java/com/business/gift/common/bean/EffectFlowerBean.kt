/*
 * Adds flower effect timing of 80 ms rate and 3000 ms duration, a size ratio of 0.8, and frame
 * drawables to GiftSend.
 */
package com.business.gift.common.bean

import android.graphics.drawable.Drawable
import com.core.common.bean.gift.GiftSend

/**
 *花特效bean
 */
class EffectFlowerBean : GiftSend() {

    var rateMillis = 80L
    var isAnimationSet = false
    var durationMillis = 3000L
    var sizeRatio = 0.8f
    var drawableArr: Array<Drawable>? = null

}
