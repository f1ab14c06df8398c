/*
 * Feeds the room view model's roomStatusLive flow into a LoadingStateEmitter, and returns at once
 * if either one is null.
 */
package com.zaldanor.evbero.party

class LoadingFlowCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        val viewModel = fragment.roomViewModel ?: return
        val loadingFlow = viewModel.roomStatusLive ?: return
        loadingFlow.collect(LoadingStateEmitter(fragment))
    }
}
