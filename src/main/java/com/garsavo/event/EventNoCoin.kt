package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * The peer in a call ran out of coins; the no-coin panel counts down from msg.count_down seconds.
 */
class EventNoCoin(val msg: NoCoinMsg) : BaseEvent() {
    class NoCoinMsg(var count_down: Int? = null)
}
