/*
 * Event carrying a possibly null conversation id, fixed once at construction.
 */
package com.garsavo.event

import com.core.common.event.BaseEvent

class EventConversationAnswer(conversationId: String?) : BaseEvent() {
    /**
     * 对话id
     */
    val conversationId: String?

    init {
        this.conversationId = conversationId
    }
}
