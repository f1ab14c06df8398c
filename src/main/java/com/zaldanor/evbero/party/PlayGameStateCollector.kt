/*
 * Passes each non-null boolean from a flow to the top view's isPlayGame. Null values are ignored
 * and leave the view unchanged.
 */
package com.zaldanor.evbero.party

import kotlinx.coroutines.flow.FlowCollector

class PlayGameStateCollector(private val fragment: NorviTraFragment) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        onPlayGameChanged(value)
    }

    suspend fun onPlayGameChanged(playing: Boolean?) {
        if (playing != null) {
            fragment.mBinding?.topView?.isPlayGame(playing)
        }
    }
}
