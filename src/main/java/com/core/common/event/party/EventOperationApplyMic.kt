package com.core.common.event.party

import com.core.common.bean.member.Member
import com.core.common.event.BaseEvent

/**
 * A mic application was handled, for member when set.
 */
class EventOperationApplyMic(val member: Member? = null) : BaseEvent()
