package com.zaldanor.evbero.party

/**
 * Collects `roomViewModel.roomInfoLive` with [NorviTraRoomInfoCollector]; does nothing when
 * the view model or the flow is missing.
 */
internal suspend fun NorviTraFragment.collectRoomInfo() {
    // This suspends for as long as the flow keeps emitting.
    roomViewModel?.roomInfoLive?.collect(NorviTraRoomInfoCollector(this))
}
