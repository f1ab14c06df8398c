package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [MsgContent] game-related tip events from
 * [EvbeRoViewModel.getTipFlow] and appends non-null
 * [MsgContent.game] entries to [CpLiveFragment.gameFuseList].
 */
class GameCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<MsgContent?> {
    override suspend fun emit(value: MsgContent?) {
        // Entries are appended without deduplication, so repeated messages add duplicate games.
        value?.game?.let { fragment.gameFuseList.add(it) }
    }
}
