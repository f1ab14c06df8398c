package com.garsavo.event

import com.core.common.event.BaseEvent
import com.zaldanor.evbero.data.msg.MsgContent

/**
 * 进房横幅：isOpen 为 false 时关闭横幅（LiveEnterRoomView）
 */
class EventEnterRoomMsg(val msgContent: MsgContent?, val isOpen: Boolean) : BaseEvent()
