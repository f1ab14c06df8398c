package live

import android.app.Application
import app.session.UserManager
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveViewModel
import testing.BackendStandIn
import testing.Calls
import testing.BackendStandIn.device
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import testing.RouteHost
import com.zaldanor.business.pay.api.ui.payDialog.PaySkuDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A video-call invitation as the waiting page answers it: one member calls another through the backend stand-in, the
 * called member's waiting page accepts (the call connects and the page gets the room to enter) or refuses (the call ends);
 * a call with too few coins for the anchor's price opens the coin sheet (the server's code 10004, the client's inspector).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class VideoCallTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** The caller rings; the called member is the one signed in on this phone with a waiting page open. */
    private fun ring(): Triple<String, String, WaitingForLiveViewModel> {
        val caller = device("caller-phone")
        val callee = device("callee-phone")
        val call = post("live/v1/love_room/start", "target_id=${callee.getString("auth_id")}&mode=1&come_from=0",
            caller.getString("token")).getJSONObject("data")
        UserManager.setToken(callee.getString("token"))
        UserManager.setMemberId(callee.getString("auth_id"))
        val page = WaitingForLiveViewModel()
        page.traceId = call.get("live_id").toString() // as the page takes it from the invitation's room
        return Triple(caller.getString("auth_id"), caller.getString("token"), page)
    }

    @Test
    fun acceptingConnectsTheCall() {
        val (callerId, callerToken, page) = ring()
        page.enterRoom(callerId, 1, page.traceId)
        idleUntil { page.enterRoomEvent.value != null || page.loadingState.value == false }

        val room = page.enterRoomEvent.value?.room
        assertNotNull(room)
        assertEquals(page.traceId, room!!.live_id)
        assertEquals(2, room.status) // connected
        assertEquals(2, Calls.status(page.traceId, callerToken))
    }

    @Test
    fun refusingEndsTheCall() {
        val (callerId, callerToken, page) = ring()
        // the page's refuse button: rejectInvite(source, userType 1 = I was invited, the caller, the call)
        page.rejectInvite(0, 1, callerId, page.traceId)
        idleUntil { page.loadingState.value == false }

        assertNull(page.enterRoomEvent.value)
        assertEquals(1, page.retryCount.value) // the page counts the answered invitation and closes
        assertEquals(3, Calls.status(page.traceId, callerToken)) // ended without connecting
    }

    @Test
    fun aCallWithTooFewCoinsOpensTheCoinSheet() {
        val (activity, _) = RouteHost.open(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        BackendStandIn.signIn("poor-caller") // no coins
        LiveRepository.reqLive(System.currentTimeMillis().toString(), 1, 1, 0, "100005") // Nadia, an anchor at 80 coins a minute
        idleUntil { activity.supportFragmentManager.fragments.any { it is PaySkuDialog } }
        assertTrue("the coin sheet did not open", activity.supportFragmentManager.fragments.any { it is PaySkuDialog })
    }
}
