/*
 * Presenter contract: start once the view exists, show gifts, release to stop.
 */
package com.business.gift.api.ui

import com.core.common.bean.gift.GiftSend

interface GiftEffectPresenter {
    fun <T : GiftSend> showGift(send: T)
    fun start()
    fun release()
}
