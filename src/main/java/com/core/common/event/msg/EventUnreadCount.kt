package com.core.common.event.msg

import com.core.common.event.BaseEvent

/**
 * The unread message count changed.
 */
class EventUnreadCount(val count: Int?) : BaseEvent()
