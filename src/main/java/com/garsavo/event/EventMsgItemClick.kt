package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * A conversation item was tapped.
 */
class EventMsgItemClick(val conversationId: String?, val id: String? = null) : BaseEvent()
