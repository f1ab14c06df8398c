package com.garsavo.event

import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.event.BaseEvent

/**
 * A couple is recommended in the room (couple recommend message): the couple offer and the member
 * it is made to.
 */
class EventCoupleRecommend(val msgContent: CpAddAbleBean.CoupleBean) : BaseEvent() {
    @JvmName("msgContentFn") fun getMsgContent() = msgContent
}
