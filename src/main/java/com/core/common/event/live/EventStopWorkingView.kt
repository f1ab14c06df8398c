package com.core.common.event.live

import com.core.common.event.BaseEvent

/**
 * Asks the anchor working view to stop.
 */
class EventStopWorkingView : BaseEvent()
