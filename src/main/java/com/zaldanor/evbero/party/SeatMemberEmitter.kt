/*
 * Forwards each emitted member and integer pair to the room view model's updateMember, along with
 * the fragment's current norviTraRoomInfoBean.
 */
package com.zaldanor.evbero.party

import com.core.common.bean.member.Member
import kotlinx.coroutines.flow.FlowCollector

class SeatMemberEmitter(private val fragment: NorviTraFragment) : FlowCollector<Pair<Member, Int>?> {
    override suspend fun emit(value: Pair<Member, Int>?) = onMemberChanged(value)

    private suspend fun onMemberChanged(pair: Pair<Member, Int>?) {
        if (pair == null) return
        // Nothing happens if the room view model is null when the pair arrives.
        fragment.roomViewModel?.updateMember(fragment.norviTraRoomInfoBean, pair.first, pair.second)
    }
}
