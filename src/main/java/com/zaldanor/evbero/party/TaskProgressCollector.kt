/*
 * Reacts to task-progress tips. When progress equals its completion target, the task is fetched
 * again from the member view model; otherwise the top view shows the new progress.
 */
package com.zaldanor.evbero.party

import com.core.common.bean.member.PartyUserTaskInfo
import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

class TaskProgressCollector(private val fragment: NorviTraFragment) : FlowCollector<MsgContent?> {

    override suspend fun emit(value: MsgContent?) {
        handleTaskProgress(value)
    }

    suspend fun handleTaskProgress(it: MsgContent?) {
        // Two nulls, including those from a null message, compare equal and also trigger the
        // fetch.
        if (it?.task_progress == it?.task_complete_progress) {
            fragment.memberViewModel?.getPartyUserTask()
        } else {
            val partyUserTaskInfo = PartyUserTaskInfo().apply {
                // A task_id that is not a number leaves id null.
                id = it?.task_id?.toIntOrNull()
                progress = it?.task_progress
                complete_progress = it?.task_complete_progress
            }
            fragment.mBinding?.topView?.updateUserTask(partyUserTaskInfo)
        }
    }
}
