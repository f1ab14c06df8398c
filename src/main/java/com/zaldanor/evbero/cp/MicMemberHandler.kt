/*
 * Forwards each non-null member and number pair from a flow to the view model's updateMember,
 * together with the fragment's room info.
 */
package com.zaldanor.evbero.cp

import com.core.common.bean.member.Member
import kotlinx.coroutines.flow.FlowCollector

class MicMemberHandler(
    private val fragment: CpLiveFragment
) : FlowCollector<Pair<Member, Int>?> {

    override suspend fun emit(value: Pair<Member, Int>?) {
        updateMicMember(value)
    }

    internal suspend fun updateMicMember(value: Pair<Member, Int>?) {
        value?.let {
            // The room info is read from the fragment at each emission, not captured when the
            // handler is built.
            fragment.roomViewModel?.updateMember(fragment.norviTraRoomInfoBean, it.first, it.second)
        }
    }
}
