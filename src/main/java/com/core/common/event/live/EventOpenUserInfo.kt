package com.core.common.event.live

import com.core.common.event.BaseEvent

/**
 * Asks the room to show a member's card.
 */
class EventOpenUserInfo(val memberId: String?) : BaseEvent()
