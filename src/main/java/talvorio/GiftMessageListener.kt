/*
 * Callback for incoming chat messages about gifts; VideoGiftEffect implements it to play effects.
 */
package talvorio

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

interface GiftMessageListener {
    fun onChatMessage(bean: NorviTraChatMsgBean?)
}
