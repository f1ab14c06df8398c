/*
 * Connects a room screen to the gift features. Building it creates a GiftPanelHandler and a
 * VideoGiftEffect that share the same panel. onChatMessage records face-gift ids and then forwards
 * the message to the effect listener. showGiftPanel logs an exposure event, delegates to the panel
 * and hides the keyboard.
 */
package talvorio

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.gift.GiftCommonUtil
import app.resource.EvbeRoManager
import app.util.KeyboardUtils
import com.core.common.bean.member.Member
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean

class TalvoRioController(private val context: Context?, fragmentManager: FragmentManager) : TalvoRioApi {

    private var effectListener: GiftMessageListener? = null
    private var panel: GiftPanelView? = null

    /**
     * The handler must be created first, since VideoGiftEffect needs it to reach the effect view.
     */
    init {
        panel = GiftPanelHandler(fragmentManager)
        effectListener = VideoGiftEffect(panel)
    }

    override fun getPanel(): GiftPanelView? {
        return panel
    }

    /**
     * Records the face-gift id before the effect plays. Messages without a gift or face skip this
     * step but are still forwarded.
     */
    override fun onChatMessage(bean: NorviTraChatMsgBean?) {
        val isFaceGift = bean?.gift?.face != null
        if (isFaceGift) {
            val giftId = bean?.gift?.id?.toString()
            if (giftId != null) {
                EvbeRoManager.logger.warn(TAG, "show :: giftSend :: is face gift :: " + " gift_id is $giftId")
                // Adds the id in place to the collection GiftCommonUtil returns, at most once, so
                // repeated face gifts do not create duplicate entries.
                val longGiftIds = GiftCommonUtil.getLongGiftIds()
                if (!longGiftIds.contains(giftId)) {
                    longGiftIds.add(giftId)
                }
            }
        }
        if (null != bean) {
            effectListener?.onChatMessage(bean)
        }
    }

    /**
     * The exposure event fires even when the panel later returns early, for example with no
     * recipients.
     */
    override fun showGiftPanel(
        bean: NorviTraRoomInfoBean?, member: Member?,
        roomType: Int, querySendBackpackGift: Boolean,
    ) {
        //埋点：礼物面板
        EvbeRoManager.trackPopupExpose(
            "gift_panel", bean?.live_id, bean?.room_id.toString(), titleCn = "礼物面板",
            targetUserId = member?.id, targetMemberId = member?.member_id,
            position = "live_element_expose",
            roomMode = bean?.mode
        )
        panel?.showGiftPanel(bean, member, roomType, querySendBackpackGift)
        //关闭键盘
        KeyboardUtils.hideKeyboard(context as? Activity, null)
    }

    companion object {
        val TAG: String = TalvoRioController::class.java.simpleName
    }

}
