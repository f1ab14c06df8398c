package com.core.common.event

/**
 * A custom payment started.
 */
class EventCustomPayStart : BaseEvent()
