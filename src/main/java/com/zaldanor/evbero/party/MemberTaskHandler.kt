/*
 * Forwards every emitted PartyUserTask to the top view; the stream type is non-null, so no null
 * check is needed.
 */
package com.zaldanor.evbero.party

import com.core.common.bean.member.PartyUserTask
import kotlinx.coroutines.flow.FlowCollector

class MemberTaskHandler(private val fragment: NorviTraFragment) : FlowCollector<PartyUserTask> {
    override suspend fun emit(value: PartyUserTask) {
        updateUserTask(value)
    }

    private suspend fun updateUserTask(task: PartyUserTask) {
        fragment.mBinding?.topView?.showUserTask(task)
    }
}
