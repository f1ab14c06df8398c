package com.core.common.event

/**
 * The no-coin prompt closed.
 */
class EventNoCoinClose : BaseEvent()
