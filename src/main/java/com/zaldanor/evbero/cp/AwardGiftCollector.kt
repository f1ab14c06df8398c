package com.zaldanor.evbero.cp

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects award-gift flow triggers from [EvbeRoViewModel.getLongFlow] and
 * shows the first entry of [CpLiveFragment.mAwardGift], if any.
 */
class AwardGiftCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<Long?> {

    override suspend fun emit(value: Long?) {
        // Only the first award gift is shown; the list is not modified here, so repeated triggers
        // show the same entry.
        if (value == null || fragment.mAwardGift.isEmpty()) return
        fragment.showAwardGift(fragment.mAwardGift[0])
    }
}
