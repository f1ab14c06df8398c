/*
 * Collects the room view model's room-mode flow into RoomInfoCollector, suspending while it runs.
 */
package com.zaldanor.evbero.party

internal suspend fun NorviTraFragment.collectRoomModeInfo() {
    roomViewModel?.roomModeLive?.collect(RoomInfoCollector(this))
}
