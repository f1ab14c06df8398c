/*
 * Room-facing gift entry point that TalvoRioController implements. It forwards chat messages to
 * effects and opens the gift panel.
 */
package talvorio

import com.core.common.bean.member.Member
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean

interface TalvoRioApi {
    fun onChatMessage(bean: NorviTraChatMsgBean?)

    fun getPanel(): GiftPanelView?

    fun showGiftPanel(
        bean: NorviTraRoomInfoBean?,member: Member?,roomType: Int,querySendBackpackGift: Boolean
    )
}
