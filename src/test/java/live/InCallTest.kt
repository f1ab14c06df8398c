package live

import android.app.Application
import android.os.Looper
import android.view.View
import app.session.UserManager
import com.business.gift.panel.panel.GiftBasePanel
import com.ixlazo.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import testing.Calls
import testing.RouteHost
import com.core.uikit.view.makeup.view.FuBeautyControlView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What happens inside the call room (entered as in CallRoomTest: another phone calls, this phone accepts): the gift
 * button sends a gift to the other side; the like button gives the other side a like; a call the other side ends
 * closes the room; a tap on the small window swaps the two pictures; the beauty button opens the beauty controls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // as the call-room test: the job needs nothing App.onCreate starts
class InCallTest {

    @Before
    fun setUp() = BackendStandIn.start("--start-coins", "500")

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun beans(token: String): Int {
        val c = URL(base + "member-asset/v1/asset").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("bean")
    }

    @Test
    fun theGiftButtonSendsAGiftToTheOtherSide() {
        val call = Calls.enterAcceptedCall("in-call-caller", "in-call-callee")
        val callRoom = call.callRoom
        val caller = call.caller
        assertEquals(0, beans(caller.getString("token")))

        idleUntil { callRoom.requireView().findViewById<View>(R.id.btnGift)?.isAttachedToWindow == true }
        callRoom.requireView().findViewById<View>(R.id.btnGift)!!.performClick()
        idleUntil { callRoom.childFragmentManager.findFragmentByTag("live_gift_room_panel") != null }
        val panel = callRoom.childFragmentManager.findFragmentByTag("live_gift_room_panel") as GiftBasePanel
        idleUntil { panel.selectedGift != null && panel.roseCounts > 0 } // the gifts and the coin balance have loaded
        val gift = panel.selectedGift!!
        panel.getSendGiftBtn()!!.performClick()

        idleUntil { beans(caller.getString("token")) > 0 }
        assertEquals(gift.price, beans(caller.getString("token")))
    }

    @Test
    fun theLikeButtonLikesTheOtherSide() {
        val call = Calls.enterAcceptedCall("in-call-caller", "in-call-callee")
        fun liked(): Boolean {
            val c = URL(base + "v1/relations/thumbs_up_count?target_id=" + call.caller.getString("auth_id")).openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", UserManager.getUserToken())
            return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getBoolean("is_thumbs_up")
        }
        assertFalse(liked())
        idleUntil { call.callRoom.requireView().findViewById<View>(R.id.btnThumbUp)?.isAttachedToWindow == true }
        call.callRoom.requireView().findViewById<View>(R.id.btnThumbUp)!!.performClick()
        idleUntil { liked() }
        assertTrue("the other side got no like", liked())
    }

    @Test
    fun aCallTheOtherSideEndsClosesTheRoom() {
        val call = Calls.enterAcceptedCall("in-call-caller", "in-call-callee")
        post("live/v1/love_room/hang_up", "live_id=${call.room.live_id}&end_reason=hang_up", call.caller.getString("token"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the room checks the call's state 5 s after opening
        idleUntil { !call.callRoom.isAdded }
        assertFalse("the call room is still open", call.callRoom.isAdded)
    }

    @Test
    fun aTapOnTheSmallWindowSwapsThePictures() {
        val call = Calls.enterAcceptedCall("in-call-caller", "in-call-callee")
        val container = call.callRoom.mBinding!!.videoContainer
        val other = call.callRoom.getPresenterView()!!
        idleUntil { other.parent === container }
        // the small window (over the screen's content, top end) holds this phone's own picture
        val content = call.callRoom.requireActivity().findViewById<android.view.ViewGroup>(android.R.id.content)!!
        val small = content.getChildAt(content.childCount - 1) as android.view.ViewGroup
        assertTrue("no picture in the small window", small.childCount == 1 && small.getChildAt(0) !== other)

        small.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pictures are laid out again 300 ms later
        assertTrue("the other side's picture did not go to the small window", other.parent === small)
        assertTrue("the own picture did not fill the room", container.childCount == 1 && container.getChildAt(0) !== other)
    }

    @Test
    fun theBeautyButtonOpensTheBeautyPanel() {
        val call = Calls.enterAcceptedCall("in-call-caller", "in-call-callee")
        val room = call.callRoom.requireView()
        room.findViewById<View>(R.id.btnBeauty)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the panel slides open
        val panel = room.findViewById<View>(R.id.beautyControlView)
        assertTrue("the beauty panel is not the beauty controls", panel is FuBeautyControlView)
        assertTrue("the beauty panel did not open", panel!!.isShown && panel.height > 0)
        assertTrue(RouteHost.texts(panel).containsAll(listOf("Eye", "Lip", "Smooth")))
    }
}
