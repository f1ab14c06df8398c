package com.core.common.event.game

import com.core.common.bean.gift.Gift
import com.core.common.event.BaseEvent

/**
 * A game asked to send a gift.
 */
class EventGameSendGift(val gift: Gift?) : BaseEvent()
