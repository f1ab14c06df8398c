package com.zaldanor.evbero.party

/**
 * Collects `roomViewModel.liveRoomFlow` with [NorviTraOwnerCallCollector]; does nothing when
 * the view model or the flow is missing.
 */
internal suspend fun NorviTraFragment.collectOwnerCall() {
    // This suspends for as long as the flow keeps emitting.
    roomViewModel?.liveRoomFlow?.collect(NorviTraOwnerCallCollector(this))
}
