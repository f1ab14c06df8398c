/*
 * Passes each non-null array of audio volume info from a flow to the fragment's updateSpeaks; null
 * emissions are ignored.
 */
package com.zaldanor.evbero.cp

import kotlinx.coroutines.flow.FlowCollector
import rtc.stats.AudioVolumeInfo

class SpeakersHandler(
    private val fragment: CpLiveFragment
) : FlowCollector<Array<AudioVolumeInfo>?> {

    override suspend fun emit(value: Array<AudioVolumeInfo>?) {
        handleSpeakers(value)
    }

    internal suspend fun handleSpeakers(value: Array<AudioVolumeInfo>?) {
        value?.let {
            fragment.updateSpeaks(it)
        }
    }
}
