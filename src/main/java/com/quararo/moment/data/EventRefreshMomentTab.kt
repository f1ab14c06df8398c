package com.quararo.moment.data

import com.core.common.event.BaseEvent

/**
 * The moments tab should reload the feed on screen.
 */
class EventRefreshMomentTab : BaseEvent()
