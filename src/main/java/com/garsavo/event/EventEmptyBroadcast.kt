package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.bean.IMCustomMsg

/**
 * The anchor's stream in call msg.live_id shows nobody (an empty broadcast); the call room masks it.
 */
class EventEmptyBroadcast(val msg: IMCustomMsg) : BaseEvent()
