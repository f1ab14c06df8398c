package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * The coin balance should be reloaded.
 */
class EventRefreshCoin : BaseEvent()
