package com.quararo.common.data.event

import com.core.common.event.BaseEvent

/**
 * The random-match service's state, posted to the match page, the video lists and the service
 * itself: searching, pending (a match found, waiting to enter), paused, or stopped for good.
 */
class MatchStateEvent(@JvmField val state: State) : BaseEvent() {

    enum class State {
        MATCH_STATUS_SEARCHING,
        MATCH_STATUS_PENDING,
        MATCH_STATE_PAUSE,
        MATCH_STATE_STOP,
    }

    fun getState(): State = state
}
