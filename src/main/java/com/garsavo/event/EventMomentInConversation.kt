/*
 * Carries a moment card for an open chat as an event: Content pairs the chat's target member with
 * the moment detail, and the event hands that Content back unchanged.
 */
package com.garsavo.event

import com.core.common.event.BaseEvent
import com.core.common.bean.member.Member
import com.core.common.bean.member.MomentDetailBean

/**
 * An anchor's moment card for the open chat with [Content.getTarget].
 */
class EventMomentInConversation(private val msgContent: Content) : BaseEvent() {
    fun getMsgContent(): Content = msgContent

    class Content(private val target: Member?, private val momentDetail: MomentDetailBean?) {
        fun getTarget(): Member? = target
        fun getMoment_detail(): MomentDetailBean? = momentDetail
    }
}
