/*
 * Dispatches results by comparing the code with NorviTraApplyMicDialog constants. The user-card
 * code opens the live user, and the mic-up code updates a non-null member in the room with code 0.
 */
package com.zaldanor.evbero.cp

import com.core.common.bean.member.Member
import com.zaldanor.evbero.dialog.NorviTraApplyMicDialog

/**
 * 成员操作回调（100: 打开用户信息, 101: 更新成员）
 */
class MemberActionCallback(
    private val fragment: CpLiveFragment
) : (Member?, Int?) -> Unit {
    override fun invoke(member: Member?, code: Int?) {
        onMemberAction(member, code)
    }
    
    fun onMemberAction(member: Member?, code: Int?) {
        // openLiveUser receives the member even when it is null. The early return keeps the two
        // branches exclusive.
        if (code == NorviTraApplyMicDialog.RESULT_USER_CARD) {
            fragment.openLiveUser(member)
            return
        }
        // A null code, any other code, or a mic-up result without a member does nothing.
        if (code == NorviTraApplyMicDialog.RESULT_MIC_UP && member != null) {
            fragment.roomViewModel?.updateMember(fragment.norviTraRoomInfoBean, member, 0)
        }
    }
}
