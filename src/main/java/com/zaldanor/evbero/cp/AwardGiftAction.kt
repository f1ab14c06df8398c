/*
 * When the room bean has award info, sets that gift's type to 2 and passes it to the fragment's
 * showAwardGift. A null bean or a null award_info does nothing.
 */
package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean

/**
 * 展示奖励礼物回调
 */
class AwardGiftAction(
    private val bean: NorviTraRoomInfoBean?,
    private val fragment: CpLiveFragment
) : () -> Unit {
    override fun invoke() {
        val gift = bean?.award_info
        if (gift != null) {
            gift.type = 2
            fragment.showAwardGift(gift)
        }
    }
}
