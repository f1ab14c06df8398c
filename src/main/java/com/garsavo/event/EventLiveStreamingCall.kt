package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * A 1v1 call is starting while the member is in a party room: the room closes (leave type 11) and
 * hands msg (the call's info) on to the close.
 */
class EventLiveStreamingCall(val msg: Any? = null) : BaseEvent()
