/*
 * Handler for picking a quick message. It records a greeting analytics event and sends the chosen
 * content to the conversation's target through the presenter. It then clears mShowQuickMsg and
 * calls checkUserQuickMsg.
 */
package com.quabevex.conversation

import app.analytics.MessageTracker
import com.core.common.bean.msg.response.QuickMsgBean

class QuickMsgSender(private val fragment: ConversationFragment) :
    (QuickMsgBean.MessageBean.MessageContentBean?) -> Unit {
    override fun invoke(p1: QuickMsgBean.MessageBean.MessageContentBean?) {
        MessageTracker.instance.trackGreeting("AppClickEvent")
        // Nothing is sent if the presenter is null. A null selection sends null content and a null
        // id.
        fragment.conversationPresenter?.sendMessage(
                fragment.conversation?.target_uid,
                p1?.content, fragment.conversation?.conversation_id, p1?.id
        )

        fragment.mShowQuickMsg = false
        fragment.checkUserQuickMsg()
    }
}
