/*
 * Watches the room view model's noFaceLive flag, calls setSeatView(false) each time the flag is
 * true, and then writes false back.
 */
package com.zaldanor.evbero.cp

import kotlinx.coroutines.flow.FlowCollector

/** Resets the seat view when the no-face signal fires, then clears the signal. */
internal class SeatViewCollector(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        val noFaceFlow = fragment.roomViewModel?.noFaceLive ?: return
        noFaceFlow.collect(SeatViewHandler(fragment))
    }

    private class SeatViewHandler(
        private val fragment: CpLiveFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleSeatView(value)
        }

        private suspend fun handleSeatView(show: Boolean) {
            if (show) {
                fragment.setSeatView(false)
                // After this write the collector next sees false, which the check skips, so a
                // later true arrives as a new change.
                fragment.roomViewModel?.noFaceLive?.value = false
            }
        }
    }
}
