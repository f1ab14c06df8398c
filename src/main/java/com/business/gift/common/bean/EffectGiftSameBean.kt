/*
 * Extends GiftSend with state for a repeated-gift effect: an SVGA view and animation name, a list
 * of gifts to load, a 5000 ms display time, a callback, and flags that track number-animation end,
 * removal and visibility.
 */
package com.business.gift.common.bean

import com.core.common.bean.gift.Gift
import com.core.common.bean.gift.GiftSend
import com.core.uikit.view.effect.IEffectView

/**
 * 相同礼物 特效bean
 */
class EffectGiftSameBean : GiftSend() {

    var hasStarted = false

    // SVG view
    var svgaImageView: IEffectView? = null

    // SVG 动画name
    var svgaName = "flash.svga"

    // 载入资源队列
    var cacheQueue = ArrayList<Gift>()

    // 展示 时长
    var duration = 5 * 1000L // 5s

    // 回调
    var runnable: Runnable? = null

    // 数字动画是否结束
    var numberAnimEnd = true

    // 是否正在移除
    var isRemove = false

    var isSuperCount = false

    var visible = false

    /**
     * 是否等同
     */
    override fun equals(other: Any?): Boolean {
        // Two beans match when the other's gift is non-null and gift, member and target ids are
        // all equal, so repeated sends between the same pair count as one.
        if (other is EffectGiftSameBean) {
            val data = other as GiftSend
            return data.gift != null && data.gift?.id == gift?.id && data.member?.id == this.member?.id
                    && data.target?.id == this.target?.id
        }
        return false
    }

    override fun toString(): String {
        return "gift_id=${gift?.id}, member=${member?.id}, target=${target?.id}, isRemove=${isRemove}"
    }

    companion object {
        const val SUPER_GIFT_COUNTS = 520
    }
}
