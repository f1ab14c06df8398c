/*
 * Suspends while it collects the room view model's mic-operation flow into a NorviTraMicCollector,
 * and returns early if the view model or the flow is null.
 */
package com.zaldanor.evbero.party

class NorviTraMicObserver(
    private val fragment: NorviTraFragment,
) {
    suspend fun observe() {
        val vm = fragment.roomViewModel ?: return
        val flow = vm.micOperateLive ?: return
        flow.collect(NorviTraMicCollector(fragment))
    }
}
