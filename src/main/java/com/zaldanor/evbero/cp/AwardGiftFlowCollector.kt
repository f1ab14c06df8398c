package com.zaldanor.evbero.cp

/**
 * Collects flow triggers from [EvbeRoViewModel.getLongFlow] and
 * renders award-gift banners via [AwardGiftCollector].
 */
class AwardGiftFlowCollector(
    private val fragment: CpLiveFragment
) {

    /**
     * Suspends while the long flow emits; returns immediately if the ViewModel or flow is null.
     */
    suspend fun collect() {
        val vm = fragment.roomViewModel ?: return
        val flow = vm.longFlow
        flow.collect(AwardGiftCollector(fragment))
    }
}
