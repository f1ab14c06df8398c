package com.core.common.event

/**
 * Asks the billing page to close.
 */
class EventCloseBilling : BaseEvent()
