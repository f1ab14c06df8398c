package live

import android.app.Application
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveViewModel
import live.room.LiveRoomState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Calls

/**
 * A video call placed from this phone and withdrawn on the waiting page before the other side answers:
 * the call ends on the backend without connecting and the page lets go of the call session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CancelCallTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun cancellingMyCallEndsIt() {
        // The call button of a feed or profile: reqLive, whose room the waiting page then shows.
        val call = Calls.ringFromHere("calling-phone", "called-phone")
        assertEquals(false, LiveRoomState.targetId.isNullOrEmpty()) // the call session is open

        // The waiting page's cancel button: rejectInvite(source, userType 0 = my own request, the member, the call).
        val page = WaitingForLiveViewModel()
        page.traceId = call.room.live_id.orEmpty()
        page.rejectInvite(0, 0, call.calleeId, page.traceId)
        idleUntil { page.retryCount.value != null }

        assertEquals(1, page.retryCount.value) // the page counts the withdrawn call and closes
        assertEquals("", LiveRoomState.targetId) // and drops the call session
        assertEquals(3, call.status()) // ended without connecting
    }
}
