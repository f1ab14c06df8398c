package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * Asks the video tab to reload its list; with refreshMoment the moment list reloads too.
 */
class EventRefreshVideoList(val refreshMoment: Boolean = false) : BaseEvent()
