package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * Asks every open pay dialog to close.
 */
class EventClosePayDialog : BaseEvent()
