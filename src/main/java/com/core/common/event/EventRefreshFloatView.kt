package com.core.common.event

/**
 * The floating match view should change; type says how.
 */
class EventRefreshFloatView(val avatar: String? = null, val type: Int = 0) : BaseEvent()
