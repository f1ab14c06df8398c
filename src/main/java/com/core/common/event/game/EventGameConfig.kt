package com.core.common.event.game

import com.core.common.event.BaseEvent

/**
 * The game configuration was downloaded.
 */
class EventGameConfig : BaseEvent()
