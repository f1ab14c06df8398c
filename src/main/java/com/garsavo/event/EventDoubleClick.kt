package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * The tab was tapped twice.
 */
class EventDoubleClick : BaseEvent()
