package com.core.common.event.game

import com.core.common.event.BaseEvent

/**
 * Asks the game to close.
 */
class EventCloseGame : BaseEvent()
