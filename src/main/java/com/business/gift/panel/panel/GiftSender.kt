package com.business.gift.panel.panel

import android.content.Context
import com.core.common.bean.gift.Gift
import gift.panel.GiftListView

interface GiftSender {
    /**
     * multiplier is the amount picked for the gift (its count); the cost is its price times that.
     */
    fun <T : Gift?> sendGift(context: Context?, gift: T?, count: Int, multiplier: Int, listener: GiftListView?)
}
