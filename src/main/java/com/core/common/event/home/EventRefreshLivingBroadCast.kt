package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * A broadcast for the web pages shown in rooms; json is handed to the page as it is.
 */
class EventRefreshLivingBroadCast(val json: String?) : BaseEvent()
