/*
 * Appends the game carried by each emitted message to the fragment's gameFuseList, so the list
 * grows with every emission.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

class GameFuseHandler(private val fragment: NorviTraFragment) : FlowCollector<MsgContent?> {
    override suspend fun emit(value: MsgContent?) {
        addGameFuse(value)
    }

    private suspend fun addGameFuse(content: MsgContent?) {
        if (content != null) {
            // A null message or a null game adds nothing.
            content.game?.let { game ->
                fragment.gameFuseList.add(game)
            }
        }
    }
}
