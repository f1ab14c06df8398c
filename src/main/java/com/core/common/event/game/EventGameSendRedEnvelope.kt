package com.core.common.event.game

import com.core.common.event.BaseEvent

/**
 * A game in a party room offers a red envelope (id) to send into the room: the half-screen game page shows its award
 * and total count (10 when not given) until the user sends it or the 8 s window ends.
 */
class EventGameSendRedEnvelope(
    val roomId: Int? = null,
    val liveId: Int? = null,
    val id: Int? = null,
    val awardCount: Int? = null,
    val totalCount: Int? = null,
) : BaseEvent()
