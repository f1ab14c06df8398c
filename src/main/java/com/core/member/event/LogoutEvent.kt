package com.core.member.event

import com.core.common.event.BaseEvent

/**
 * Posted to log the current user out; originateFromServer marks a kick-out by the server rather than the user's own logout.
 */
class LogoutEvent(val originateFromServer: Boolean = false) : BaseEvent()
