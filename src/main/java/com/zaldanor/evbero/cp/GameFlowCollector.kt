package com.zaldanor.evbero.cp

/**
 * Collects game tip events from [EvbeRoViewModel.getTipFlow] and
 * appends them to [CpLiveFragment.gameFuseList] via [GameCollector].
 */
class GameFlowCollector(
    private val fragment: CpLiveFragment
) {
    /**
     * Suspends while the tip flow is active; a null ViewModel or flow collects nothing.
     */
    suspend fun collect() {
        val vm = fragment.roomViewModel ?: return
        vm.tipFlow.collect(GameCollector(fragment))
    }
}
