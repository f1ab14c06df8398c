/*
 * Receives chat messages from a flow and routes each non-null one to the fragment's views. Every
 * message goes to the top view. Gift messages also update the receiving member and show a floating
 * gift, and enter-room messages show a floating entry notice.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import kotlinx.coroutines.flow.FlowCollector

class ChatMessageCollector(private val fragment: NorviTraFragment) : FlowCollector<NorviTraChatMsgBean?> {

    override suspend fun emit(value: NorviTraChatMsgBean?) {
        handleChatMessage(value)
    }

    /**
     * 处理聊天的逻辑
     */
    suspend fun handleChatMessage(chatMsg: NorviTraChatMsgBean?) {
        chatMsg?.let { message ->
            fragment.mBinding?.topView?.addMessage(message)
            // A null acceptMember skips the member update, but the floating gift is still shown.
            if (message.meta_type == "send_gift") {
                message.acceptMember?.let { chatMember ->
                    fragment.roomViewModel?.updateMember(
                        fragment.norviTraRoomInfoBean,
                        chatMember, 1005
                    )
                }
                fragment.mBinding?.floatParentView?.addEnterGiftMessage(message)
            } else if (message.meta_type == "enter_room") {
                fragment.mBinding?.floatParentView?.addEnterRoomMessage(message)
            }
        }
    }
}
