package com.core.member.event

import com.core.common.bean.member.Member
import com.core.common.event.BaseEvent

/**
 * Posted once a login or registration has stored the member as the current user.
 */
class LoginEvent(val member: Member?) : BaseEvent()
