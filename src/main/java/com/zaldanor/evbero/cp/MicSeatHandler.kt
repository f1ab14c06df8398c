/*
 * Handles each non-null member and number pair by updating the seat view item at the member's
 * mic_id, with extra fragment calls for some small values of the number.
 */
package com.zaldanor.evbero.cp

import com.core.common.bean.member.Member
import kotlinx.coroutines.flow.FlowCollector

class MicSeatHandler(
    private val fragment: CpLiveFragment
) : FlowCollector<Pair<Member, Int>?> {

    override suspend fun emit(value: Pair<Member, Int>?) {
        updateMicSeat(value)
    }

    internal suspend fun updateMicSeat(value: Pair<Member, Int>?) {
        value?.let {
            // 有麦位 上麦
            if (it.second == 0||
                it.second == 1||
                it.second == 2||
                it.second == 3)
                // Runs only for values 0 to 3; for example, 2 shows the user's mic but skips
                // setCpAddAble below.
                fragment.showMineMic()

            fragment.mBinding?.seatView?.updateItemView(it.first.mic_id, it.first, it.second)

            // Only 0 and 1 reach this, and only after the seat view update.
            if (it.second == 0 || it.second == 1)
                fragment.setCpAddAble()
        }
    }
}
