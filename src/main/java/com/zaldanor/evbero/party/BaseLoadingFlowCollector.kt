/*
 * Feeds the base view model's loadingState flow into a BaseLoadingEmitter, and returns at once if
 * either one is null.
 */
package com.zaldanor.evbero.party

class BaseLoadingFlowCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        val norviTraBaseViewModel = fragment.norviTraBaseViewModel ?: return
        val loadingFlow = norviTraBaseViewModel.loadingState ?: return
        loadingFlow.collect(BaseLoadingEmitter(fragment))
    }
}
