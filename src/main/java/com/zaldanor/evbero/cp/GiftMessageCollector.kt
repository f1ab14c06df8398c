package com.zaldanor.evbero.cp

import app.event.EventBusHelper
import app.gift.GiftEffectBuilder
import app.resource.EvbeRoManager
import com.core.common.bean.gift.GiftSend
import com.core.common.event.game.EventGameSendGiftMsg
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [NorviTraChatMsgBean] gift messages from the room ViewModel's fly-gift live flow.
 * - game gift messages are posted as [EventGameSendGiftMsg] events
 * - fly-gift messages are sent to the float view and, for SVGA or MP4 gifts, to the gift controller
 */
class GiftMessageCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<NorviTraChatMsgBean?> {
    override suspend fun emit(value: NorviTraChatMsgBean?) {
        // Null messages are dropped, as are meta types other than the two handled here.
        value ?: return
        when (value.meta_type) {
            "type_game_send_gift" -> {
                // Game gift events are posted only while a game dialog is available; otherwise the
                // message is silently ignored.
                if (!EvbeRoManager.isGameDialogAvailable()) {
                    return
                }
                EventBusHelper.post(EventGameSendGiftMsg(value.gift, value.show_time?.toInt()))
            }

            "type_fly_gift" -> {
                // The float view always gets fly-gift messages, whatever the effect type turns out
                // to be.
                fragment.mBinding?.topFloatView?.handleSendGiftMessage(
                    fragment.norviTraRoomInfoBean, value
                )
                val sendGift = value.run {
                    GiftSend().apply {
                        this.member = sendMember
                        this.target = acceptMember
                        this.gift = value.gift
                    }
                }
                // The gift controller is shown only for SVGA or MP4 effects, and only when
                // applyGiftEffect returns non-null.
                GiftEffectBuilder.applyGiftEffect(sendGift)?.run {
                    if (type == GiftSend.SendType.SVGA || type == GiftSend.SendType.Mp4) {
                        fragment.giftController?.onChatMessage(value)
                    }
                }
            }
        }
    }
}
