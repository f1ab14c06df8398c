package com.garsavo.event

import com.core.common.bean.live.VideoRoom
import com.core.common.event.BaseEvent

/**
 * A 1-to-1 call room is ready to be entered (the match service, the waiting page or an IM message
 * found it): the room, when it was found, and where the call came from (the room's come_from).
 */
class EventEnterRoom(@JvmField val room: VideoRoom, @JvmField val enterTime: Long) : BaseEvent() {

    @JvmField
    val comFrom: Int? = room.come_from

    fun getRoom(): VideoRoom = room

    fun getComFrom(): Int? = comFrom

    fun getEnterTime(): Long = enterTime
}
