/*
 * Event holding optional message content, reassignable after construction.
 */
package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.msg.bean.MsgContent

/**
 * 刷新礼物背包信息.
 */
class EventRefreshGiftBackpack(msgContent: MsgContent?) : BaseEvent() {
    var msgContent: MsgContent? = msgContent
}
