package com.zaldanor.evbero.data.msg

import com.core.common.bean.BaseBean
import signal.types.RoomMessageType

/**
 * A party room's custom IM message: its kind, the payload, when it was sent (ms) and the sender's
 * client message id.
 */
class ChatRoomCustomMsg : BaseBean() {
    var msgType: RoomMessageType? = null
    var content: MsgContent? = null
    var million_second: Long? = null
    var client_id: String? = null
}
