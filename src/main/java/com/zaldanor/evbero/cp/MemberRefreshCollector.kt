/*
 * Turns every refresh event, null included, into a party user task request; nothing happens while
 * the member view model is null.
 */
package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * On every [MsgContent] refresh event, calls [EvbeRoMemberViewModel.requestPartyUserTask].
 */
class MemberRefreshCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<MsgContent?> {
    override suspend fun emit(value: MsgContent?) {
        fragment.memberViewModel?.getPartyUserTask()
    }
}
