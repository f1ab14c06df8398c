package com.quabevex.conversation

import analytics.AnalyticsEvent

/**
 * Tags an analytics event as an activity card with the given name.
 */
class SensorsActivityEvent(private val activityName: String) : (AnalyticsEvent) -> Unit {
    override fun invoke(p1: AnalyticsEvent) {
        p1.putString("activity_name", activityName)
        p1.putString("card_type", "activity")
    }
}
