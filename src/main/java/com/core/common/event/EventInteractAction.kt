package com.core.common.event

/**
 * A chat interaction step, such as a gift or recharge starting or ending.
 */
class EventInteractAction(val action: String) : BaseEvent()
