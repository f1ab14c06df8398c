/*
 * Sends a gift picked in the gift panel, either to one member or to the selected members of a
 * room, after checking coins. sendGift stores the gift and its options in fields. checkAndSend
 * compares the cost with the panel's coin count, then dealGiftByType picks the single-target or
 * list request by the panel's scene type. Both request paths handle success the same way: they
 * lower backpack stock, refresh the panel's lists, progress bar and combo effect, report the send
 * and post a coin refresh event. With a null panelView no request is ever made.
 */
package com.business.gift.panel.panel

import android.content.Context
import app.gift.GiftPanelFlags
import giftkit.GiftToasts
import app.chat.type.GiftSource
import app.chat.type.TabStyle
import app.event.EventBusHelper
import app.member.MemberRepository
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.response.GiftSendResponse
import com.core.common.event.EventIntroduceRecharge
import com.core.common.event.home.EventRefreshCoin
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import gift.analytics.GiftAnalytics
import gift.panel.GiftListView
import java.util.UUID
import gifttrack.GiftTrack
import taskqueue.MainThread

/**
 * Keeps the state of the latest send in fields. Each sendGift call overwrites them, and the later
 * steps and the request callbacks read them from there.
 */
class GiftSendPresenter(panelView: GiftPanelView?) : GiftSender {
    private var panelView = panelView
    private var context: Context? = null
    private var panelListener: GiftListView? = null
    private lateinit var mGift: Gift
    private var giftCount = 0
    /**
     * A fresh random UUID string is set at the start of every sendGift call, even when the gift is
     * null and the call ends early.
     */
    var requestId: String? = null
    /**
     * Scales the price only in the coin check. The requests send mGift.count, not this value.
     */
    private var multiplier = 1

    override fun <T : Gift?> sendGift(
        context: Context?,
        gift: T?,
        count: Int,
        multiplier: Int,
        listener: GiftListView?
    ) {
        requestId = UUID.randomUUID().toString()
        GiftPanelFlags.giftPanelLogger.debug(TAG, "sendGift:: ")
        // A null gift ends the call here, after requestId is set but before any other field
        // changes. The cast turns the generic gift into the concrete Gift that the later steps
        // use.
        this.mGift = (gift ?: return) as Gift
        this.context = context
        giftCount = count
        panelListener = listener
        this.multiplier = multiplier
        checkAndSend()
    }

    private fun checkAndSend() {
        GiftPanelFlags.giftPanelLogger.debug(TAG, "checkAndSend:: ")
        val it: Gift = this.mGift
        // Backpack gifts skip the coin balance check
        if (panelView?.curSubGiftMode != TabStyle.BACKPACK.value) {
            // Cost is price times multiplier times the number of selected members. For example,
            // price 10, multiplier 2 and 3 selected gives 60. A null member list counts as 1, but
            // a list with nobody selected counts as 0, so the cost is 0 and the check passes.
            val totalCount = it.price * multiplier * (panelView?.targetMemberList?.filter { it.isSelected }?.size ?: 1)
            // A null coin count is taken as 0, so any positive cost fails and the send stops after
            // the dialog.
            if (totalCount > (panelView?.roseCounts ?: 0)) {
                panelView?.showNoCoinDialog()
                GiftPanelFlags.giftPanelLogger.debug(TAG, "checkAndSend:: to pay page")
                // The recharge event is posted only in the conversation scene. It carries the
                // target member's id and the gift.
                if (panelView?.sceneType === GiftSource.CONVERSATION) {
                    EventBusHelper.post(EventIntroduceRecharge(panelView?.targetMember?.id, this.mGift))
                }
                return
            }
        }
        GiftPanelFlags.giftPanelLogger.debug(TAG, "checkAndSend:: to showDialog")
        dealGiftByType()
    }

    private fun dealGiftByType() {
        GiftPanelFlags.giftPanelLogger.debug(TAG, "dealGiftByType:: ")
        if (panelView == null) return
        val type = panelView?.sceneType
        val curSubGiftMode = panelView?.curSubGiftMode
        // These four room scenes send to the list of selected members. Every other scene, null
        // included, sends to the single target member.
        if (type === GiftSource.PARTY_ROOM || type === GiftSource.VOICE_ROOM || type === GiftSource.SHOW_ROOM ||type === GiftSource.LADO_VOICE_ROOM) {
            sendGiftListByApi(type?.value, curSubGiftMode)
        } else {
            sendGiftByApi(type?.value, curSubGiftMode)
        }
    }

    private fun sendGiftByApi(panelType: String?, boxCategory: String?) {
        val logger = GiftPanelFlags.giftPanelLogger
        val targetMember = panelView?.targetMember
        // Without a target the send ends with a toast and an error analytics record. No request is
        // made and mListener is not told.
        if (targetMember == null) {
            logger.debug(TAG, "sendGiftByApi:: targetMember == null")
            ToastUtils.showResToast(GiftToasts.sendErrorToast)
            GiftAnalytics.putGiftParams("/gift/panel/send/error",
                mGift, null, panelType, boxCategory,
                panelView?.sceneId.toString(), TAG, panelView?.config?.recomId.toString(),
                panelView?.config?.panelType?.pageName.toString(), "targetMember == null")
        } else {
            GiftPanelFlags.giftPanelLogger.debug(
                TAG,
                "sendGift:: gift_id = ${mGift.id}, target_id= " + panelView?.targetMember?.id
                        + " , panelType= " + panelType + ", count = " + mGift.count +
                        ",boxCategory = " + boxCategory +
                        ", sceneId = " + panelView?.sceneId + ' '
            )
            // The listener is told before the request is made, so it hears of the send whether or
            // not the request succeeds.
            panelView?.mListener?.onSend(mGift, targetMember)
            val ids = ArrayList<String>()
            // A target with a null id leaves the list empty, and the request is still made.
            panelView?.targetMember?.id?.let { ids.add(it) }

            MemberRepository.sendGift(
                targetIds = ids,
                giftId = mGift.id,
                sceneId = panelView?.sceneId,
                sceneType = panelType,
                giftCount = mGift.count,
                deduct_backpack = if (boxCategory == TabStyle.BACKPACK.value) 1 else 0,
            ) { success: Boolean,
                errorMsg: String?,
                response: GiftSendResponse? ->
                if (success) {
                    // Only backpack sends change local stock, by the gift count, for example 5
                    // held minus 2 sent leaves 3.
                    if (boxCategory == TabStyle.BACKPACK.value) {
                        mGift.have_count -= mGift.count
                        // Takes the gifts of the box whose id equals the tab value and sorts them
                        // by held count, largest first.
                        val mList = panelView?.giftBoxesData?.boxes?.firstOrNull { it.id == boxCategory }?.gifts
                            ?.sortedByDescending { it.have_count }?.toMutableList()
                        // When stock reaches 0 or below, the whole backpack is reloaded instead of
                        // the list being re-sorted.
                        if (mGift.have_count < 1) {
                            panelView?.refreshBackpack()
                        } else {
                            panelView?.setSubPanelData(boxCategory, mList)
                        }
                    }
                    if (mGift.gift_type == Gift.getLuckyType()) {
                        panelView?.refreshProgressBar(mGift, response?.progress_bar_info)
                    }
                    if (response?.is_continuous == true) {
                        panelView?.showComboEffect(response.continuous_info)
                    }
                    // Only in debuggable builds, the consume level is refreshed on the main thread
                    // 2000 ms later.
                    if (AppContextHolder.isDebuggable()){
                        MainThread.runOnMainThread(2000) {
                           panelView?.refreshConsumeLevel()
                        }
                    }

                    GiftTrack.report(panelView?.sceneType?.value,panelView?.sceneId,panelView?.curSubGiftMode,mGift)
                    // the balance the panel shows follows the send
                    EventBusHelper.post(EventRefreshCoin())
                } else {
                    // A failure with a null message shows nothing.
                    errorMsg?.let { ToastUtils.showTextToast(it) }
                }
            }
        }
    }

    private fun sendGiftListByApi(panelType: String?, boxCategory: String?) {
        val logger = GiftPanelFlags.giftPanelLogger
        val targetMembers = panelView?.targetMemberList
        // Only a null or empty list is an error here. A list with no selected members still
        // reaches the request, with no target ids.
        if (targetMembers.isNullOrEmpty()) {
            logger.debug(TAG, "sendGiftListByApi:: targetMemberList == null")
            ToastUtils.showResToast(GiftToasts.sendErrorToast)
            GiftAnalytics.putGiftParams(
                "/gift/panel/send/error",
                mGift,
                null,
                panelType,
                boxCategory,
                panelView?.sceneId.toString(),
                TAG, panelView?.config?.recomId.toString(),
                panelView?.config?.panelType?.pageName.toString(),
                "targetMember == null"
            )
        } else {
            // Only selected members are sent to. mapNotNull drops null ids, so targetIds can be
            // shorter than the selected list.
            val targetMemberList = targetMembers.filter { it.isSelected }.toMutableList()
            val targetIds = targetMemberList.mapNotNull { it.id }

            MemberRepository.sendGift(
                targetIds = ArrayList(targetIds),
                giftId = mGift.id,
                sceneId = panelView?.sceneId,
                sceneType = panelType,
                giftCount = mGift.count,
                deduct_backpack = if (boxCategory == TabStyle.BACKPACK.value) 1 else 0,
            ) { success: Boolean,
                errorMsg: String?,
                response: GiftSendResponse? ->
                if (success) {
                    if (boxCategory == TabStyle.BACKPACK.value) {
                        // Stock drops by the count times the number of selected recipients. For
                        // example, count 2 sent to 3 members removes 6. The recipients are the
                        // ids taken when the request was made.
                        mGift.have_count -= mGift.count * targetIds.size
                        // The list is re-sorted after the stock change above, so the new held
                        // count of this gift is used if the gift is in that box.
                        val mList = panelView?.giftBoxesData?.boxes?.firstOrNull { it.id == boxCategory }?.gifts
                            ?.sortedByDescending { it.have_count }?.toMutableList()
                        // Sending to several members can push stock below zero. Any value under 1
                        // reloads the backpack.
                        if (mGift.have_count < 1) {
                            panelView?.refreshBackpack()
                        } else {
                            panelView?.setSubPanelData(boxCategory, mList)
                        }
                    }
                    if (mGift.gift_type == Gift.getLuckyType()) {
                        panelView?.refreshProgressBar(mGift, response?.progress_bar_info)
                    }
                    if (response?.is_continuous == true) {
                        panelView?.showComboEffect(response.continuous_info)
                    }

                    if (AppContextHolder.isDebuggable()){
                        MainThread.runOnMainThread(2000) {
                            panelView?.refreshConsumeLevel()
                        }
                    }

                    // Reports the send with the scene, the current tab and the gift that the
                    // callback reads when it runs.
                    GiftTrack.report(panelView?.sceneType?.value,panelView?.sceneId,panelView?.curSubGiftMode,mGift)
                    EventBusHelper.post(EventRefreshCoin()) // the panel reloads the coins the gift cost
                } else errorMsg?.let { ToastUtils.showTextToast(it) }
            }
        }
    }

    companion object {
        /**
         * The simple class name tags every debug log line of this presenter.
         */
        private val TAG = GiftSendPresenter::class.java.simpleName
    }
}
