/*
 * Lists what the gift panel asks of its presenter. In GiftShowPresenter, each load that takes a
 * callback passes null when its fetch fails, and showPanel runs the panel setup once gift data is
 * in hand.
 */
package com.business.gift.panel.panel

import com.business.gift.panel.bean.GiftResponse
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.GiftProgressBarResponse

interface GiftShowContract {

    fun showGiftPanel(
        targetId: String?,
        sceneType: String?,
        callback: (GiftResponse?) -> Unit)

    fun loadTargetMemberList()

    fun loadTargetMember(callback: (Member?) -> Unit)

    fun loadOperationPosition(callback: (OperationPositionBean?) -> Unit)

    fun loadProgressBar(barId: Int?, progressId: Int?, callback: (GiftProgressBarResponse?) -> Unit)

    fun refreshRoseCounts()

    fun showPanel(giftBoxesData: GiftResponse?)
}
