/*
 * Reacts to each emitted time by showing the first award gift held in the fragment's mAwardGift
 * list.
 */
package com.zaldanor.evbero.party

import kotlinx.coroutines.flow.FlowCollector

class AwardTimeHandler(private val fragment: NorviTraFragment) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        onAwardTime(value)
    }

    private suspend fun onAwardTime(time: Long?) {
        if (time != null) {
            // A null time or an empty mAwardGift leaves the view unchanged.
            if (fragment.mAwardGift.isNotEmpty()) {
                val data = fragment.mAwardGift[0]
                fragment.showAwardGift(data)
            }
        }
    }
}
