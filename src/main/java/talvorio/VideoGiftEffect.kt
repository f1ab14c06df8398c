/*
 * Turns a gift chat message into a GiftSend, runs it through GiftEffectBuilder and plays the
 * result in the panel's effect view.
 */
package talvorio

import app.gift.GiftEffectBuilder
import app.log.SharedLogger
import com.core.common.bean.gift.GiftSend
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class VideoGiftEffect(private val panel: GiftPanelView?): GiftMessageListener {
    private val tag = "VideoGiftView"

    override fun onChatMessage(bean: NorviTraChatMsgBean?) {
        SharedLogger.warn(tag, "showEffect:: ")
        bean ?: return
        showGift(bean)
    }

    /**
     * Copies the sender, receiver and gift. Nothing is shown if the builder returns null, or if
     * the panel or its effect view is missing.
     */
    fun showGift(bean: NorviTraChatMsgBean?) {
        bean ?: return
        val giftSend = GiftSend()
        giftSend.member = bean.sendMember
        giftSend.target = bean.acceptMember
        giftSend.gift = bean.gift
        val giftSendList = GiftEffectBuilder.applyGiftEffect(giftSend) ?: return
        // Passes the fixed scene label "party".
        panel?.getGiftPanel()?.show(giftSendList, "party")
    }
}
