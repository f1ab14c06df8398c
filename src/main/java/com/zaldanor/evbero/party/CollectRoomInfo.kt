package com.zaldanor.evbero.party

/**
 * Suspends while the room mode flow emits; returns at once if roomViewModel or the flow is null.
 */
internal suspend fun NorviTraFragment.collectRoomInfo() {
    roomViewModel?.roomModeLive?.collect(RoomInfoCollector(this))
}
