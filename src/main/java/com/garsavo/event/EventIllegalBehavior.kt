package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.bean.IMCustomMsg

/**
 * The call's other side was flagged for illegal behaviour; msg is the IM message about it (one
 * hint per message timestamp).
 */
class EventIllegalBehavior(val msg: IMCustomMsg) : BaseEvent()
