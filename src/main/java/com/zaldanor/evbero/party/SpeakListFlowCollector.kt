/*
 * Feeds the room view model's gameSyncLive flow into a SpeakListEmitter, and returns at once if
 * either one is null.
 */
package com.zaldanor.evbero.party

class SpeakListFlowCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        val viewModel = fragment.roomViewModel ?: return
        val gameSyncFlow = viewModel.gameSyncLive ?: return
        gameSyncFlow.collect(SpeakListEmitter(fragment))
    }
}
