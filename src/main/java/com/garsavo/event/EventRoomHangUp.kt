package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * The other side hung up the call room liveId; endReason is shown when present.
 */
class EventRoomHangUp(val liveId: String?, val endReason: String? = null) : BaseEvent()
