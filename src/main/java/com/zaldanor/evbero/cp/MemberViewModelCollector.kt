package com.zaldanor.evbero.cp

/**
 * Collects items from [EvbeRoMemberViewModel.getOperationChannel]
 * and dispatches them to [BannerCollector] for further processing.
 */
class MemberViewModelCollector(
    private val fragment: CpLiveFragment
) {

    /**
     * Suspends until the operation flow completes; returns at once when either the member
     * ViewModel or its channel is null.
     */
    suspend fun collect() {
        val vm = fragment.memberViewModel ?: return
        val flow = vm.operationChannel ?: return
        flow.collect(BannerCollector(fragment))
    }
}
