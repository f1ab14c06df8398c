/*
 * Opens the top view's reward dialog with each non-null message content that the flow emits.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

class RewardEmitter(private val fragment: NorviTraFragment) : FlowCollector<MsgContent?> {
    override suspend fun emit(value: MsgContent?) = showReward(value)

    private suspend fun showReward(content: MsgContent?) {
        // Null content is dropped without touching the view.
        if (content == null) return
        fragment.mBinding?.topView?.showRewardDialog(content)
    }
}
