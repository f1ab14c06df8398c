package com.core.common.event

/**
 * Tracking data should be refreshed.
 */
class UpdateTrackingEvent : BaseEvent()
