package msg

import chat.ui.MessageUIBeanUtils
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.MsgBean
import com.garsavo.msg.bean.ControlAdditionalMsg
import com.quabevex.conversation.bean.MessageUIBean

/**
 * The chat screen's names for turning a stored message into a list row (MessageUIBeanUtils does the work).
 */
object MessageConverter {
    fun toUiBean(bean: MsgBean, conversation: ConversationBean?): MessageUIBean =
        MessageUIBeanUtils.toMessageUIBean(bean, conversation)

    /** The row's payload with the message's additional data written in, as stored JSON. */
    fun buildAdditionalExtra(bean: MessageUIBean, msg: ControlAdditionalMsg?): String? =
        MessageUIBeanUtils.getAdditionalJson(bean, msg)

    /** The row with its payload replaced by [extra], handed to notifyItemChanged as the change payload. */
    fun buildPayload(bean: MessageUIBean, extra: String?): MessageUIBean =
        if (extra == null) bean else MessageUIBeanUtils.updateContent(bean, extra)

    fun isSameMember(uid: String?, memberId: String?): Boolean = uid == memberId
}
