/*
 * Drives the gift panel from fetches on GiftPanelRepository and pushes the results into a
 * GiftPanelView. The load methods hand each result to their callback, or null on failure, while
 * refreshRoseCounts writes straight into the view. showPanel runs the setup in a fixed order: a
 * new request id, the layout orientation from a per-user bucket, one sub-panel per gift box, then
 * the rose count. Every view call goes through a null-safe reference, so a missing view turns each
 * one into a no-op.
 */
package com.business.gift.panel.panel

import app.chat.type.GiftSource
import giftdata.GiftShowRepository
import app.gift.GiftPanelFlags
import app.gift.GiftPanelRepository
import app.util.CryptoUtil
import com.business.gift.common.configuration.GiftConfiguration
import com.business.gift.panel.bean.GiftResponse
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.GiftProgressBarResponse
import gift.panel.GiftListView
import java.util.UUID
import app.session.UserManager

class GiftShowPresenter(val view: GiftPanelView?, val repository: GiftShowRepository?) :
    GiftShowContract {

    companion object {
        private const val TAG = "GiftShowPresenter"
    }

    /**
     * Replaced with a new random UUID on each showPanel.
     */
    var requestId: String? = null

    /**
     * When false, checkGiftPanelStyle returns at once and the view keeps its current orientation.
     */
    var styleCheckEnabled = true


    override fun showGiftPanel(sceneId: String?, sceneType: String?, callback: (GiftResponse?) -> Unit) {
        //--显示面板
        GiftPanelFlags.giftPanelLogger.e(TAG, "showGiftPanel:: ")

        // Failures of any kind, network or not, reach the callback only as null; the error details
        // are dropped.
        GiftPanelRepository.fetchGiftList(sceneId, sceneType) { isSuccess, isNetError, errorMsg, data ->
            if (isSuccess) {
                callback.invoke(data)
            } else {
                callback.invoke(null)
            }
        }
    }

    override fun loadTargetMemberList() {
        GiftPanelFlags.giftPanelLogger.e(TAG, "loadTargetMemberList:: ")
        // A null view reads as an empty list and falls to the else branch, where its null
        // sceneType leads to nothing being shown.
        if(!view?.targetMemberList.isNullOrEmpty()){
            view?.showMemberListPanel()
        }else{
            if (view?.sceneType == GiftSource.LADO_VOICE_ROOM) {
                view?.showMemberListTips()
            }
        }
    }

    override fun loadTargetMember(callback: (Member?) -> Unit) {
        // The target member comes from the consume-level fetch.
        GiftPanelRepository.fetchConsumeLevel { isSuccess, data ->
            if (isSuccess) {
                callback.invoke(data)
            } else {
                callback.invoke(null)
            }
        }
    }

    override fun loadOperationPosition(callback: (OperationPositionBean?) -> Unit) {
        GiftPanelRepository.fetchOperation { isSuccess, data ->
            if (isSuccess) {
                callback.invoke(data)
            } else {
                callback.invoke(null)
            }
        }
    }


    override fun loadProgressBar(
        barId: Int?,
        progressId: Int?,
        callback: (GiftProgressBarResponse?) -> Unit
    ) {
        GiftPanelRepository.fetchProgressBar(barId, progressId) { isSuccess, data ->
            if (isSuccess) {
                callback.invoke(data)
            } else {
                callback.invoke(null)
            }
        }
    }

    override fun refreshRoseCounts() {
        GiftPanelRepository.fetchRoseCount { isSuccess, roseCount ->
            if (isSuccess) {
                // A failed fetch leaves the view's last count in place.
                view?.roseCounts = roseCount
            }
        }
    }

    override fun showPanel(giftBoxesData: GiftResponse?) {
        requestId = UUID.randomUUID().toString()

        // The orientation is set before any sub-panel data reaches the view.
        checkGiftPanelStyle()

        showSubPanel(giftBoxesData)

        refreshRoseCounts()
    }

    fun checkGiftPanelStyle() {

        if (!styleCheckEnabled) return

        GiftPanelFlags.giftPanelLogger.e(TAG, "checkGiftPanelStyle:: ")
        val config = GiftConfiguration.load()
        val giftTest = config?.gift_panel_style_test

        val curUser = UserManager.getInstance().getCurrentUser()
        // A blank id becomes null and falls to bucket 0.
        val curId = curUser.id?.run { if (isBlank()) null else this }

        // The last digit of the numeric member id picks the panel layout; the id's number is read as
        // CryptoUtil.encodeId reads it (member ids are plain numbers here).
        val encrypt = curId?.let { CryptoUtil.encodeId(it, CryptoUtil.IdType.MEMBER) }
        // A missing id, or one that is not a number, makes bucket 0. For example 1234567 gives 7.
        val lastNum = (encrypt ?: 0) % 10
        GiftPanelFlags.giftPanelLogger.d(
            TAG,
            "checkGiftPanelStyleTest:: lastIdNum = $lastNum  config=$giftTest"
        )

        // A missing config or test list means horizontal. For example, with the list [7, 8],
        // bucket 7 gets vertical and bucket 3 gets horizontal.
        if (giftTest?.contains(lastNum) == true) {
            GiftPanelFlags.giftPanelLogger.e(TAG, "checkGiftPanelStyle:: VERTICAL")
            view?.setOrientation(GiftListView.ListOrientation.VERTICAL)
        } else {
            GiftPanelFlags.giftPanelLogger.e(TAG, "checkGiftPanelStyle:: HORIZONTAL")
            view?.setOrientation(GiftListView.ListOrientation.HORIZONTAL)
        }
    }

    fun showSubPanel(giftBoxesData: GiftResponse?) {
        GiftPanelFlags.giftPanelLogger.e(TAG, "showSubPanel")
        // A null box list adds no sub-panels.
        giftBoxesData?.boxes?.forEach {
            view?.setSubPanelData(it.id, it.gifts)
        }
    }
}
