package com.core.member.event

import com.core.common.event.BaseEvent

/**
 * Posted to log the current user out; originateFromSever marks a kick-out by the server rather than the user's own logout.
 */
class LogoutEvent(val originateFromSever: Boolean = false) : BaseEvent()
