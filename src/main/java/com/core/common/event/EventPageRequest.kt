package com.core.common.event

/**
 * The named page requested a refresh of its data.
 */
class EventPageRequest(val page: String) : BaseEvent()
