package com.core.common.event

/**
 * The buy-coin page was left.
 */
class EventExitBuyCoin : BaseEvent()
