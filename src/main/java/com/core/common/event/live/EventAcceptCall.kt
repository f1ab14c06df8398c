package com.core.common.event.live

import com.core.common.event.BaseEvent

/**
 * The user accepted a pushed video call while the waiting page is open; the page enters the room
 * when liveId matches its call.
 */
class EventAcceptCall(val memberId: String?, val liveId: String?) : BaseEvent()
