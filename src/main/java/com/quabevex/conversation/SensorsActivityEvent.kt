package com.quabevex.conversation

import analytics.BaseEvent2

/**
 * Tags an analytics event as an activity card with the given name.
 */
class SensorsActivityEvent(private val activityName: String) : (BaseEvent2) -> Unit {
    override fun invoke(p1: BaseEvent2) {
        p1.putString("activity_name", activityName)
        p1.putString("card_type", "activity")
    }
}
