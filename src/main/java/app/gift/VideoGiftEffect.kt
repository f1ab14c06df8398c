/*
 * Turns a custom IM message into a GiftSend, passes it through GiftEffectBuilder and shows the
 * result on the host's effect view. Nothing is shown when the room or the message is null, or when
 * the builder returns null.
 */
package app.gift

import app.gift.GiftEffectBuilder
import app.log.SharedLogger
import com.core.common.bean.gift.GiftSend
import com.core.common.bean.live.VideoRoom
import com.quararo.common.data.bean.IMCustomMessage

/**
 * 礼物特效控制器
 */
class VideoGiftEffect(private var room: VideoRoom?, private val panel: GiftPanelHost?) :
    GiftEffectListener {
    private val TAG = "VideoGiftView"

    override fun showEffect(messageData: IMCustomMessage?) {
        SharedLogger.warn(TAG, "showEffect:: ")
        room?.let {
            messageData?.let { data ->
                sendGiftToPanel(data)
            }
        }
    }

    /**
     * Repeats the room and message null checks so that it still holds them when called directly.
     */
    fun sendGiftToPanel(imMessage: IMCustomMessage?) {
        if (room != null && imMessage != null) {
            val giftSend = GiftSend().apply {
                this.member = imMessage.msg_content?.member
                this.target = imMessage.msg_content?.target
                this.gift = imMessage.msg_content?.gift
            }
            val giftEffectSend  = GiftEffectBuilder.applyGiftEffect(giftSend)

            // Display is skipped if the host or its effect view is null.
            giftEffectSend?.let { panel?.getPanelView()?.show(it) }
        }
    }
}
