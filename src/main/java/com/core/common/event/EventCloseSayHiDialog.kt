package com.core.common.event

/**
 * Asks the say-hi dialog to close.
 */
class EventCloseSayHiDialog : BaseEvent()
