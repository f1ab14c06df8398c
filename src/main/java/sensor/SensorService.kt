package sensor

import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker

/** Sends one event to the Sensors tracker. */
object SensorService {
    fun track(event: AnalyticsEvent) {
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }
}
