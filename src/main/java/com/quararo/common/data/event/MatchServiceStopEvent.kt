package com.quararo.common.data.event

import com.core.common.event.BaseEvent

/**
 * Posted sticky when a call ends so that a match service still running stops itself.
 */
class MatchServiceStopEvent : BaseEvent()
