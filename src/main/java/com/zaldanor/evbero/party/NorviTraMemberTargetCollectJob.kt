package com.zaldanor.evbero.party

/**
 * Collects `norviTraBaseViewModel.videoRoomState` with [NorviTraMemberTargetCollector]; does
 * nothing when the view model or the flow is missing.
 */
internal suspend fun NorviTraFragment.collectMemberTarget() {
    // This suspends for as long as the flow keeps emitting.
    norviTraBaseViewModel?.videoRoomState?.collect { NorviTraMemberTargetCollector(this).emit(it?.let { p -> p.second?.let { Pair(p.first, it) } }) }
}
