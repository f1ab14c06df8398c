/*
 * Watches the room view model's noVoiceLive flag, passes 1 to the top view's speak time update
 * each time the flag is true, and then writes false back.
 */
package com.zaldanor.evbero.cp

import kotlinx.coroutines.flow.FlowCollector

/** Updates the speak time when the no-voice signal fires, then clears the signal. */
internal class SpeakTimeCollector(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        val noVoiceFlow = fragment.roomViewModel?.noVoiceLive ?: return
        noVoiceFlow.collect(SpeakTimeHandler(fragment))
    }

    private class SpeakTimeHandler(
        private val fragment: CpLiveFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleSpeakTime(value)
        }

        private suspend fun handleSpeakTime(show: Boolean) {
            if (show) {
                fragment.mBinding?.topView?.updateSpeakTime(1)
                // Resetting lets the flag fire again later. The false it emits is skipped by the
                // check above.
                fragment.roomViewModel?.noVoiceLive?.value = false
            }
        }
    }
}
