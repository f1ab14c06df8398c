package com.core.common.event.live

import com.core.common.event.BaseEvent

/**
 * Asks the room to open the gift panel, on the backpack tab when isBackpack.
 */
class EventOpenGiftPanel(val isBackpack: Boolean) : BaseEvent()
