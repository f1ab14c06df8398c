package live

import android.app.Application
import com.core.common.bean.live.VideoRoom
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveViewModel
import live.room.LiveRoomState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.device
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.signIn
import java.net.HttpURLConnection
import java.net.URL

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
        val callee = device("called-phone")
        val calleeId = callee.getString("auth_id")
        signIn("calling-phone")
        LiveRoomState.setTargetId("")

        // The call button of a feed or profile: reqLive, whose room the waiting page then shows.
        var room: VideoRoom? = null
        LiveRepository.reqLive(System.currentTimeMillis().toString(), 1, 1, 0, calleeId) { _, r, _ -> room = r }
        idleUntil { room != null }
        assertNotNull(room)
        assertEquals(false, LiveRoomState.targetId.isNullOrEmpty()) // the call session is open

        // The waiting page's cancel button: rejectInvite(source, userType 0 = my own request, the member, the call).
        val page = WaitingForLiveViewModel()
        page.traceId = room!!.live_id.orEmpty()
        page.rejectInvite(0, 0, calleeId, page.traceId)
        idleUntil { page.retryCount.value != null }

        assertEquals(1, page.retryCount.value) // the page counts the withdrawn call and closes
        assertEquals("", LiveRoomState.targetId) // and drops the call session
        val c = URL(base + "live/v1/love_room/info?live_id=${room!!.live_id}").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", callee.getString("token"))
        val status = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("status")
        assertEquals(3, status) // ended without connecting
    }
}
