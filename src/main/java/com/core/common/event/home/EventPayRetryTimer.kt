package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * Starts (1) or stops (0) the payment retry timer.
 */
class EventPayRetryTimer(val state: Int) : BaseEvent()
