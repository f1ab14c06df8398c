/*
 * Declares what the gift panel exposes to GiftShowPresenter: scene and target state for it to
 * read, and display hooks it calls as its fetches complete.
 */
package com.business.gift.panel.panel

import app.chat.type.GiftSource
import com.business.gift.panel.bean.GiftResponse
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.GiftProgressBarResponse
import com.core.common.bean.member.response.GiftSendResponse
import gift.panel.GiftListView
import gift.panel.PanelController

interface GiftPanelView {

    val mListener: PanelController.SendListener?

    val config: PanelController.PanelConfig?

    val sceneId: String?

    val sceneType: GiftSource?

    val targetMember: Member?

    val targetMemberList: List<Member>?

    var roseCounts: Long

    val curSubGiftMode: String

    val giftBoxesData: GiftResponse?

    fun setOrientation(orientation: GiftListView.ListOrientation)

    /**
     * The presenter calls this once per gift box, in the order the response lists them.
     */
    fun setSubPanelData(boxId: String?, boxList: List<Gift?>?)

    fun refreshConsumeLevel()

    fun refreshBackpack()

    fun showNoCoinDialog()

    fun showComboEffect(continuousInfo: GiftSendResponse.ContinuousInfo?)

    /**
     * Called when targetMemberList is non-empty; showMemberListTips is the voice-room fallback
     * when that list is empty or missing.
     */
    fun showMemberListPanel()

    fun showMemberListTips()

    fun refreshProgressBar(gift: Gift, progressBarInfo: GiftProgressBarResponse.ProgressBarInfo?)

    fun buyRose(hideLoading: Boolean? = false)
}
