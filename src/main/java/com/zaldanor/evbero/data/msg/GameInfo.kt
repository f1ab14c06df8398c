package com.zaldanor.evbero.data.msg

import com.core.common.bean.BaseBean

/** The game a room message or the wheel-game info names: its id and provider. */
class GameInfo : BaseBean() {
    var game_id: String? = null
    var game_provider: String? = null
    var game_url: String? = null
    var status: Int? = null
}
