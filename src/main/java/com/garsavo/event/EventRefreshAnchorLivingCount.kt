package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * The count of living anchors should be reloaded.
 */
class EventRefreshAnchorLivingCount(val type: Int) : BaseEvent()
