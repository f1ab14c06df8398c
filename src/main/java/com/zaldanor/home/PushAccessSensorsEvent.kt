package com.zaldanor.home

import analytics.BaseEvent2

/**
 * Adds push accessibility flags to an analytics event; login id is always marked true.
 */
class PushAccessSensorsEvent(
    private val pushIsAccessible: Boolean,
) : (BaseEvent2) -> Unit {

    fun fillSensorsEvent(sensorsEvent: BaseEvent2) {
        sensorsEvent.putBoolean("push_is_accessible", pushIsAccessible)
        sensorsEvent.putBoolean("\$is_login_id", true)
    }

    override fun invoke(event: BaseEvent2) {
        fillSensorsEvent(event)
    }
}
