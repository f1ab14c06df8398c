/*
 * Event wrapping non-null message content, set by its only constructor and reassignable.
 */
package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.msg.bean.MsgContent

/**
 * 发送礼物信息.
 */
class EventSendGifts : BaseEvent {
    var msgContent: MsgContent

    constructor(msgContent: MsgContent) {
        this.msgContent = msgContent
    }
}
