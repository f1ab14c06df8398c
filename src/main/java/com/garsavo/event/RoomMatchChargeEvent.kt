package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * A room match was charged.
 */
class RoomMatchChargeEvent : BaseEvent()
