/*
 * Passes each non-null MsgContent it receives to the top view's mic limit display, and drops null
 * values.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

class MicLimitHandler(private val fragment: NorviTraFragment) : FlowCollector<MsgContent?> {
    override suspend fun emit(value: MsgContent?) {
        updateMicLimit(value)
    }

    private suspend fun updateMicLimit(content: MsgContent?) {
        if (content != null) {
            // Nothing happens when mBinding or topView is null.
            fragment.mBinding?.topView?.setMicLimitView(content)
        }
    }
}
