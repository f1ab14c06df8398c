package com.core.common.event

import com.garsavo.msg.bean.MsgContent

/**
 * A new moment interaction (like or comment) arrived.
 */
class EventMomentNotification(val msgContent: MsgContent) : BaseEvent()
