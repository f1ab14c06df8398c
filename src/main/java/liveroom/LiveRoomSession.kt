package liveroom

import live.room.LiveRoomState

/** How the call room was reached, as the call's tracking names it. */
object LiveRoomSession {
    fun getMatchWay(comefrom: Int?): String =
        if (LiveRoomState.isCallingStatus(comefrom)) "match" else "1v1_video"
}
