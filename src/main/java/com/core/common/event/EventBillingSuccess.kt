package com.core.common.event

/**
 * A purchase went through.
 */
class EventBillingSuccess : BaseEvent()
