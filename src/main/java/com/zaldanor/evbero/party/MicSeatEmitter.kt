/*
 * Redraws one seat for each emitted member and integer pair, and finds that seat by the member's
 * mic_id.
 */
package com.zaldanor.evbero.party

import com.core.common.bean.member.Member
import kotlinx.coroutines.flow.FlowCollector

class MicSeatEmitter(private val fragment: NorviTraFragment) : FlowCollector<Pair<Member, Int>?> {
    override suspend fun emit(value: Pair<Member, Int>?) = onMicSeatChanged(value)

    private suspend fun onMicSeatChanged(pair: Pair<Member, Int>?) {
        // A null pair is ignored.
        if (pair == null) return
        // The pair's second value is passed on unchanged as the third argument.
        fragment.mBinding?.seatView?.updateItemView(pair.first.mic_id, pair.first, pair.second)
    }
}
