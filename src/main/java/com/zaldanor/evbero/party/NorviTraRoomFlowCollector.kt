/*
 * Feeds the room view model's roomInfoUpdateLive flow into a NorviTraCloseCollector, and returns
 * at once if either one is null.
 */
package com.zaldanor.evbero.party

class NorviTraRoomFlowCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        val viewModel = fragment.roomViewModel ?: return
        val roomFlow = viewModel.roomInfoUpdateLive ?: return
        roomFlow.collect(NorviTraCloseCollector(fragment))
    }
}
