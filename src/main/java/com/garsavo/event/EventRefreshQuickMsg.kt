package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * The quick messages changed.
 */
class EventRefreshQuickMsg(val refreshType: Int = 0) : BaseEvent()
