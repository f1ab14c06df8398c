package com.zaldanor.evbero.cp

/**
 * Collects [MsgContent] refresh-tip events from [EvbeRoViewModel.getTipsFlow2]
 * and triggers a member data refresh via [MemberRefreshCollector].
 */
class MemberRefreshFlowCollector(
    private val fragment: CpLiveFragment
) {

    /**
     * Suspends for the flow's lifetime; returns at once when the room ViewModel or tips flow is
     * null.
     */
    suspend fun collect() {
        val vm = fragment.roomViewModel ?: return
        val flow = vm.broadcastTipsFlow
        flow.collect(MemberRefreshCollector(fragment))
    }
}
