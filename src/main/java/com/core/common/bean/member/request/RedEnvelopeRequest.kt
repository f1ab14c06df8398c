package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/v1/game/send_red_envelope`: send a game's red envelope (id) into a party room. */
data class RedEnvelopeRequest(
    var room_id: Int? = null,
    var live_id: Int? = null,
    var id: Int? = null,
) : BaseBean()
