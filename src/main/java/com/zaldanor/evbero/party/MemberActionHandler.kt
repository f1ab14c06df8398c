/*
 * Member action callback that hands the member to the fragment's openLiveUser only for action code
 * 1; every other code is ignored.
 */
package com.zaldanor.evbero.party

import com.core.common.bean.member.Member

internal class MemberActionHandler(
    private val fragment: NorviTraFragment
) : Function2<Int, Member?, Unit> {
    override operator fun invoke(action: Int, member: Member?) {
        onMemberAction(action, member)
    }

    private fun onMemberAction(action: Int, member: Member?) {
        if (action == 1) {
            fragment.openLiveUser(member)
        }
    }
}
