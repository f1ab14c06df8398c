package com.core.common.event

/**
 * The member's free call cards changed.
 */
class EventFreeCardChanged : BaseEvent()
