package com.core.common.partylive.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.commom.GameOperationBean

/**
 * One reward banner of the party room: the message shown (new_msg before msg), its icons and
 * background, the win count, and where a tap leads: banner, else a live room, else the game.
 */
class PartyLiveBannerGameDesc : BaseBean() {
    var item_type: String? = null
    var msg: String? = null
    var new_msg: String? = null
    var icon_url: String? = null
    var fish_icon: String? = null
    var avatar_url: String? = null
    var bg_url: String? = null
    var show_num: Int? = null
    var banner: GameOperationBean? = null
    var live_id: Int? = null
    var room_id: Int? = null
    var mode: Int? = null
    var game_id: String? = null
}
