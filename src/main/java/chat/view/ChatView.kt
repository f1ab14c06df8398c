/*
 * Callbacks a chat presenter drives on its screen: attaching the conversation, anchor status,
 * loading state, loaded messages, send-button state, input clearing and a busy-call notice.
 */
package chat.view

import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.VideoRoom
import com.quabevex.conversation.bean.MessageUIBean
import com.garsavo.database.bean.ConversationBean

interface ChatView {
    /**
     * 依附聊天对话
     */
    fun attachConversation(conversation: ConversationBean?)
    fun updateAnchorStatus(anchorStatus: LiveAnchorStatus?)

    fun showLoadingView(show: Boolean)
    fun loadConversationSuccess(isSuccess: Boolean,messageUIBeans:MutableList<MessageUIBean>)
    fun sendButtonEnable(enabled: Boolean)
    fun clearMessageInput()

    fun showBusyCall(videoRoom: VideoRoom?)
}
