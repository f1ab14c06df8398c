package com.zaldanor.evbero.party

import com.core.common.bean.member.Member
import kotlin.jvm.functions.Function2

/**
 * Member action callback of [NorviTraFragment]: action 100 opens the member's profile,
 * action 101 updates the member in the room.
 */
internal class NorviTraMemberActionListener(
    private val fragment: NorviTraFragment
) : Function2<Member?, Int, Unit> {
    /**
     * Passing a null member through is intended, because action 100 still reaches openLiveUser
     * with null while action 101 ignores it.
     */
    override fun invoke(member: Member?, action: Int) {
        onMemberAction(member, action)
    }

    fun onMemberAction(member: Member?, action: Int) {
        when (action) {
            100 -> fragment.openLiveUser(member)
            // Any action other than 100 or 101 is dropped silently, and so is a null member on
            // 101.
            101 -> if (member != null) {
                fragment.roomViewModel?.updateMember(fragment.norviTraRoomInfoBean, member, 0)
            }
        }
    }
}
