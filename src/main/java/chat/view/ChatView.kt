package chat.view

import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.VideoRoom
import com.quabevex.conversation.bean.MessageUIBean
import com.garsavo.database.bean.ConversationBean

interface ChatView {
    /**
     * 依附聊天对话
     */
    fun attachConversation(it: ConversationBean?)
    fun updateAnchorStatus(it: LiveAnchorStatus?)

    fun showLoadingView(show: Boolean)
    fun loadConversationSuccess(messages: Boolean,it:MutableList<MessageUIBean>)
    fun sendButtonEnable(enabled: Boolean)
    fun clearMessageInput()

    /**
     * videoRoom is nullable, so implementations must still handle a busy call that has no room.
     */
    fun showBusyCall(videoRoom: VideoRoom?)
}
