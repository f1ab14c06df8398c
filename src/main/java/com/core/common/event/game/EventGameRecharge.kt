package com.core.common.event.game

import com.core.common.event.BaseEvent

/**
 * A game asked for a recharge; type is the recharge kind.
 */
class EventGameRecharge(val type: Int) : BaseEvent()
