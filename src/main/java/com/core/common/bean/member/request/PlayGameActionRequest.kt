package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/v1/game/play_game_action`: an action (such as close_game) on a game in a room. */
data class PlayGameActionRequest(
    var game_id: String? = null,
    var action: String? = null,
    var room_id: Int? = null,
) : BaseBean()
