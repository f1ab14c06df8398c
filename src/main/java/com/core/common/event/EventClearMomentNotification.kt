package com.core.common.event

/**
 * Moment notifications were read.
 */
class EventClearMomentNotification : BaseEvent()
