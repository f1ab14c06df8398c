package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * Asks the live preview to stop; msg says why.
 */
class EventDestroyPreview(val msg: String? = null) : BaseEvent()
