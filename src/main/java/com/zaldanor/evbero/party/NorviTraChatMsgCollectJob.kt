package com.zaldanor.evbero.party

/**
 * Collects `roomViewModel.bannerLive` with [NorviTraChatMsgCollector]; does nothing when
 * the view model or the flow is missing.
 */
internal suspend fun NorviTraFragment.collectChatMsg() {
    // This suspends for as long as the flow keeps emitting.
    roomViewModel?.bannerLive?.collect(NorviTraChatMsgCollector(this))
}
