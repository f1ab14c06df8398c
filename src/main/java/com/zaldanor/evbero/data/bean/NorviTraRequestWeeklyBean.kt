package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

/** The weekly game rank of the rooms (`/v1/game/room_week_rank`). */
class NorviTraRequestWeeklyBean : BaseBean() {
    var items: List<Weekly>? = null
}
