package sensor

import analytics.BaseEvent2
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker

/** Sends one event to the Sensors tracker. */
object SensorService {
    fun track(event: BaseEvent2) {
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(event)
    }
}
