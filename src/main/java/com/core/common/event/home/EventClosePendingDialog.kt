package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * Asks the pending-payment dialog to close.
 */
class EventClosePendingDialog : BaseEvent()
