package com.core.common.event

/**
 * A payment started.
 */
class EventStartPay : BaseEvent()
