package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * The one-to-one call cards changed.
 */
class Event1V1CardChange : BaseEvent()
