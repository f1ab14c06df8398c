/*
 * Passes each non-null MsgContent from the collected stream to the top view's game bet display.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

class GameBetHandler(private val fragment: NorviTraFragment) : FlowCollector<MsgContent?> {
    override suspend fun emit(value: MsgContent?) {
        updateGameBet(value)
    }

    private suspend fun updateGameBet(content: MsgContent?) {
        if (content != null) {
            // Nothing happens when mBinding or topView is null.
            fragment.mBinding?.topView?.setGameBetView(content)
        }
    }
}
