package com.core.common.event.member

import com.core.common.event.BaseEvent

/**
 * A member video was deleted.
 */
class MemberVideoDeleteEvent : BaseEvent()
