package com.core.common.event.game

import com.core.common.bean.gift.Gift
import com.core.common.event.BaseEvent

/**
 * A gift message from a game, shown for showTime seconds.
 */
class EventGameSendGiftMsg(val gift: Gift?, val showTime: Int?) : BaseEvent()
