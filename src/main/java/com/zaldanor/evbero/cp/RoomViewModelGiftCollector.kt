package com.zaldanor.evbero.cp

/**
 * Collects gift live messages from [EvbeRoViewModel.getFlyGiftLive] and
 * dispatches them to [GiftMessageCollector] for further processing (events,
 * float view, gift controller).
 */
class RoomViewModelGiftCollector(
    private val fragment: CpLiveFragment
) {

    /**
     * Suspends for the lifetime of the fly-gift flow; nothing is collected if the ViewModel or
     * flow is null.
     */
    suspend fun collect() {
        val vm = fragment.roomViewModel ?: return
        val flow = vm.flyGiftLive
        flow.collect(GiftMessageCollector(fragment))
    }
}
