package com.business.gift.panel.panel

import android.content.Context
import com.core.common.bean.gift.Gift
import gift.panel.GiftListView

interface GiftSender {
    /**
     * userId is an Int while other ids here are strings.
     */
    fun <T : Gift?> sendGift(context: Context?, gift: T?, giftCount: Int, userId: Int, gl: GiftListView?)
}
