package com.core.common.event.game

import com.core.common.bean.member.Member
import com.core.common.event.BaseEvent

/** A member thanked for a red envelope sent from the game page; the page shows the thanks one at a time. */
class EventRedEnvelopeThank(val member: Member?) : BaseEvent()
