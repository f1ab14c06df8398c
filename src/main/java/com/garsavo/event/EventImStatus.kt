package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.msg.bean.MsgContent

/**
 * IM 检测消息已送达，msgContent 带客户端发送时间
 */
class EventImStatus(val msgContent: MsgContent) : BaseEvent()
