/*
 * An event that carries a Boolean status, false unless given, and a required targetId.
 */
package com.quararo.config.bean.event

import com.core.common.event.BaseEvent

class EventFollowMessage(
    val status:Boolean = false,
    val targetId:String
) : BaseEvent()
