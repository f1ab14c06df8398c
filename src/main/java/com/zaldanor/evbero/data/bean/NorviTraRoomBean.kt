package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

/**
 * The answer of the room calls (info, open, join, leave, close, mode): the room itself in
 * [live_room], and a [notice] when the server refuses to open the room.
 */
class NorviTraRoomBean : BaseBean() {
    var live_room: NorviTraRoomInfoBean? = null
    var notice: Notice? = null
    /** On a refused join: the pay dialog action to open. */
    var action: String? = null

    /** A refusal notice: dialog texts and an optional page to open. */
    class Notice : BaseBean() {
        var title: String? = null
        var description: String? = null
        var button_desc: String? = null
        var jump_url: String? = null
    }
}
