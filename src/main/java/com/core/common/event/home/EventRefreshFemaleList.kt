package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * The female list should be reloaded.
 */
class EventRefreshFemaleList : BaseEvent()
