package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.msg.bean.MsgBeanImpl

/**
 * A chat message was sent or received; the open conversation adds it to its list.
 */
class EventMsg(private val msg: MsgBeanImpl?) : BaseEvent() {
    fun getMsg(): MsgBeanImpl? = msg
}
