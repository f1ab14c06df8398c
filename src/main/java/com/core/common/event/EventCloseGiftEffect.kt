package com.core.common.event

/**
 * Asks the gift effect to close.
 */
class EventCloseGiftEffect : BaseEvent()
