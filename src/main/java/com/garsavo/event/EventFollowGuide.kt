package com.garsavo.event

import com.core.common.event.BaseEvent
import com.core.common.bean.member.Member

/**
 * The server asks the open chat with [Content.getTarget] to show the follow-guide card.
 */
class EventFollowGuide(private val msgContent: Content) : BaseEvent() {
    fun getMsgContent(): Content = msgContent

    class Content(private val target: Member?) {
        fun getTarget(): Member? = target
    }
}
