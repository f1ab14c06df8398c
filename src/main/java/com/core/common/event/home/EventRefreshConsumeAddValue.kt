package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * The consume value should be reloaded.
 */
class EventRefreshConsumeAddValue : BaseEvent()
