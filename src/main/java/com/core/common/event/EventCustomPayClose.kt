package com.core.common.event

/**
 * The custom pay dialog closed.
 */
class EventCustomPayClose : BaseEvent()
