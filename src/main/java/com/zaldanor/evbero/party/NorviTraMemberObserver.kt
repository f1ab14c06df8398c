/*
 * Suspends while it collects the member view model's follow flow into a NorviTraFollowCollector,
 * and returns at once if the view model or the flow is null.
 */
package com.zaldanor.evbero.party

class NorviTraMemberObserver(
    private val fragment: NorviTraFragment,
) {
    suspend fun observe() {
        val vm = fragment.memberViewModel ?: return
        val flow = vm.followChannel ?: return
        flow.collect(NorviTraFollowCollector(fragment))
    }
}
