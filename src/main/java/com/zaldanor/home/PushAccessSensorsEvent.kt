/*
 * Adds push accessibility and a constant true login-id flag to an analytics event. invoke
 * delegates to fillSensorsEvent, so an instance can be passed wherever an event-filling lambda is
 * expected.
 */
package com.zaldanor.home

import analytics.AnalyticsEvent

class PushAccessSensorsEvent(
    private val pushIsAccessible: Boolean,
) : (AnalyticsEvent) -> Unit {

    fun fillSensorsEvent(sensorsEvent: AnalyticsEvent) {
        sensorsEvent.putBoolean("push_is_accessible", pushIsAccessible)
        sensorsEvent.putBoolean("\$is_login_id", true)
    }

    override fun invoke(event: AnalyticsEvent) {
        fillSensorsEvent(event)
    }
}
