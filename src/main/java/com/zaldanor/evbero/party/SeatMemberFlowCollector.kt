/*
 * Feeds the room view model's memberOperateLive flow into a SeatMemberEmitter, and returns at once
 * if either one is null.
 */
package com.zaldanor.evbero.party

class SeatMemberFlowCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        val viewModel = fragment.roomViewModel ?: return
        val memberFlow = viewModel.memberOperateLive ?: return
        memberFlow.collect(SeatMemberEmitter(fragment))
    }
}
