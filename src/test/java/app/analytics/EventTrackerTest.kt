package app.analytics

import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until com.zaldanor.app.App is in the build
class EventTrackerTest {

    /** A page's click, tracked the way the screens track it, reaches the Sensors tracker. */
    @Test
    fun appClickReachesTheSensorsTracker() {
        EventTracker.trackClick("my_page", "我的", "avatar", "头像")

        var lastEvent: String? = null
        BaseAnalysisSdk.findService(SensorsTracker::class.java)!!.updateDataStore(false) { lastEvent = this.lastEvent }
        assertEquals("AppClickEvent", lastEvent)
    }
}
