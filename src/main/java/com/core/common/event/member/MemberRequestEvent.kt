package com.core.common.event.member

import com.core.common.event.BaseEvent

/**
 * The current member's info was requested again.
 */
class MemberRequestEvent : BaseEvent()
