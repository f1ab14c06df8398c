package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * The party list should be reloaded.
 */
class EventRefreshPartyList : BaseEvent()
