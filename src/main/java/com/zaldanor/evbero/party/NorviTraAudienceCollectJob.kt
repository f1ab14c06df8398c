package com.zaldanor.evbero.party

/**
 * Collects `roomViewModel.roomInfoFlow` with [NorviTraAudienceCollector]; does nothing when
 * the view model or the flow is missing.
 */
internal suspend fun NorviTraFragment.collectAudience() {
    // This suspends for as long as the flow keeps emitting.
    roomViewModel?.roomInfoFlow?.collect(NorviTraAudienceCollector(this))
}
