package com.core.common.event.live

import com.core.common.event.BaseEvent

/**
 * The anchor's working status changed.
 */
class EventWorkingStatus(val status: Int) : BaseEvent()
