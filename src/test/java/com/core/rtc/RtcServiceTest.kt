package com.core.rtc

import android.app.Application
import android.os.Looper
import io.agora.rtc2.standin.StandInRtcEngineFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rtc.UserRole
import rtc.event.RtcEventHandler

/**
 * Joining a party room's voice/video channel: as at the app's start, RtcService is initialized and the
 * engine provider registered; getInstance builds the service on that engine, the join reaches the engine
 * and its join event comes back to the registered handler; leaving clears the join state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RtcServiceTest {

    @Test
    fun joinPartyReachesEngineAndReportsJoinedChannel() {
        val app = RuntimeEnvironment.getApplication()
        RtcService.initialize(app) {}
        RtcService.registerEngineProvider(StandInRtcEngineFactory())
        RtcService.login("1234")

        val service = RtcService.getInstance(app)
        assertNotNull(service)
        assertSame(service, RtcService.getSharedInstance())
        assertEquals("1234", service!!.getUid())

        val joined = mutableListOf<Pair<String?, Int>>()
        service.registerEventHandler(object : RtcEventHandler {
            override fun joinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                joined += channel to uid
            }
        })
        // A null encoder config (as the party view model passes) keeps the defaults.
        service.joinEvbeRo("token", "party-1", UserRole.PRESENT, false, true, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(service.isJoinPartyInvoked())
        assertEquals(listOf<Pair<String?, Int>>("party-1" to 1234), joined)

        service.channelJoined = true
        service.leaveChannel()
        assertFalse(service.isJoinPartyInvoked())
        assertFalse(service.channelJoined)
    }
}
