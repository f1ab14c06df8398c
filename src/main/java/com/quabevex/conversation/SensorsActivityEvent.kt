/*
 * Adds the given activity name and a card type of activity to an analytics event.
 */
package com.quabevex.conversation

import analytics.AnalyticsEvent

class SensorsActivityEvent(private val activityName: String) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.putString("activity_name", activityName)
        event.putString("card_type", "activity")
    }
}
