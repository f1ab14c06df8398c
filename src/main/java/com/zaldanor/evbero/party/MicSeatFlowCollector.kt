/*
 * Feeds the room view model's checkMemberLive flow into a MicSeatEmitter, and returns at once if
 * either one is null.
 */
package com.zaldanor.evbero.party

class MicSeatFlowCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        val viewModel = fragment.roomViewModel ?: return
        val micSeatFlow = viewModel.checkMemberLive ?: return
        micSeatFlow.collect(MicSeatEmitter(fragment))
    }
}
