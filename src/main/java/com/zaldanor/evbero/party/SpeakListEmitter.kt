/*
 * Passes each emitted array of AudioVolumeInfo to the fragment's updateSpeaks.
 */
package com.zaldanor.evbero.party

import kotlinx.coroutines.flow.FlowCollector
import rtc.stats.AudioVolumeInfo

class SpeakListEmitter(private val fragment: NorviTraFragment) : FlowCollector<Array<AudioVolumeInfo>?> {
    override suspend fun emit(value: Array<AudioVolumeInfo>?) = onSpeaksChanged(value)

    private suspend fun onSpeaksChanged(speaks: Array<AudioVolumeInfo>?) {
        // A null array is skipped, but an empty array is still passed on.
        if (speaks == null) return
        fragment.updateSpeaks(speaks)
    }
}
