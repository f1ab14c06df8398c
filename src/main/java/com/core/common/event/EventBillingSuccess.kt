package com.core.common.event

/**
 * A purchase went through; [isGoogle] is false for a custom (third-party) payment.
 */
class EventBillingSuccess(val isGoogle: Boolean = true) : BaseEvent()
