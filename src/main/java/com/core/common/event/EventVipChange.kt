package com.core.common.event

/**
 * The member's VIP state changed.
 */
class EventVipChange : BaseEvent()
