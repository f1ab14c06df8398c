/*
 * Handles flying-gift messages in two ways. In-game gift messages are posted on the event bus only
 * while the game dialog is available. Fly-gift messages always update the floating view, and then,
 * once per continuous_trace, build the gift effect and pass SVGA or MP4 effects to the gift
 * controller. The last trace seen is stored on the fragment, so consecutive repeats of one combo
 * do not replay the effect.
 */
package com.zaldanor.evbero.party

import app.event.EventBusHelper
import app.gift.GiftEffectBuilder
import app.resource.EvbeRoManager
import com.core.common.bean.gift.GiftSend
import com.core.common.event.game.EventGameSendGiftMsg
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import kotlinx.coroutines.flow.FlowCollector

class GiftMessageCollector(private val fragment: NorviTraFragment) : FlowCollector<NorviTraChatMsgBean?> {

    override suspend fun emit(value: NorviTraChatMsgBean?) {
        handleGiftMsg(value)
    }

    /**
     * 礼物飘屏
     */
    suspend fun handleGiftMsg(it: NorviTraChatMsgBean?) {
        if (it?.meta_type == "type_game_send_gift") {
            if (EvbeRoManager.isGameDialogAvailable) {
                EventBusHelper.post(EventGameSendGiftMsg(it?.gift,it?.show_time?.toInt()))
            }
        } else if (it?.meta_type == "type_fly_gift") {
            fragment.mBinding?.floatParentView?.handleSendGiftMessage(
                fragment.norviTraRoomInfoBean,
                it
            )

            // Example: traces A, A, B play the effect for the first A and for B, while the second
            // A returns here after the floating view was already updated.
            val currentContinuousHash = fragment.continuousTrace
            if (currentContinuousHash != null && (it.gift?.continuous_trace == currentContinuousHash)) {
                return
            }

            fragment.continuousTrace = it.gift?.continuous_trace

            val giftSend = GiftSend()
            giftSend.member = it.sendMember
            giftSend.target = it.acceptMember
            giftSend.gift = it.gift
            val giftModel: GiftSend? = GiftEffectBuilder.applyGiftEffect(giftSend)
            if ((giftModel?.type == GiftSend.SendType.SVGA) || (giftModel?.type == GiftSend.SendType.Mp4)) {
                fragment.giftController?.onChatMessage(it)
            }

        }
    }
}
