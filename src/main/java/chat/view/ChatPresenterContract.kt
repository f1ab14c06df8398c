/*
 * Actions a chat presenter exposes: sending images, text and typed messages, loading a
 * conversation and its messages, fetching member status and quick messages, marking messages read,
 * and loading payment configuration for a target.
 */
package chat.view

import android.content.Context
import com.garsavo.database.bean.ConversationBean
import com.quabevex.conversation.bean.MessageUIBean

interface ChatPresenterContract {

    fun sendImages(targetId: String?, filePath: List<String>, content: String?)

    fun sendMessage(targetId: String?, content: String?, type: String?, vipType: Int?)

    fun sendTextMessage(targetId: String?, content: String?, type: String?)

    fun loadConversation(targetId: String?, targetUid: String?)

    fun loadMessages(conversation: ConversationBean?, messageUIList: List<MessageUIBean>?, loadConversation: Boolean)

    fun fetchMemberStatus(memberId: String?)

    fun fetchQuickMsg(targetId: String?)

    fun markReadStatus(conversationId: String?, targetId: String?, rank: Int)

    fun payConfig(context: Context?, targetId: String?)


}
