package com.core.common.event

/**
 * The custom pay option was chosen.
 */
class EventCustomPay : BaseEvent()
