/*
 * Feeds the room view model's ownerSpeakFlow into a RewardEmitter, and returns at once if either
 * one is null.
 */
package com.zaldanor.evbero.party

class RewardFlowCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        val viewModel = fragment.roomViewModel ?: return
        val rewardFlow = viewModel.ownerSpeakFlow ?: return
        rewardFlow.collect(RewardEmitter(fragment))
    }
}
