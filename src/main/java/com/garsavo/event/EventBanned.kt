package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.bean.IMCustomMsg

/**
 * The account was banned; msg is the ban message from the IM link.
 */
class EventBanned(val msg: IMCustomMsg) : BaseEvent()
