package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.bean.IMCustomMsg

/**
 * A text message in the call room: the text in its sender's language (lang), its translation
 * and the sender's avatar in msg_content.
 */
class EventRoomMessage(val msg: RoomMessage) : BaseEvent() {
    class RoomMessage(
        var lang: String? = null,
        var message: String? = null,
        var target_message: String? = null,
        var msg_content: IMCustomMsg.Content? = null
    )
}
