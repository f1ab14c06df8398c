package live

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.lifecycle2.ActivityTracker
import app.liveentry.LiveRoomEntry
import app.navigation.FragmentNavigator
import app.permission.PermissionLists
import app.session2.UserManager
import com.business.gift.panel.panel.GiftBasePanel
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.permission.ui.PermissionActivity
import com.core.rtc.RtcService
import com.google.gson.Gson
import com.ixlazo.R
import com.live.api.ui.live.LiveFragment
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveViewModel
import io.agora.rtc2.standin.StandInRtcEngineFactory
import navigation2.DefaultNavigator
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.device
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What happens inside the call room (entered as in CallRoomTest: another phone calls, this phone accepts): the gift
 * button sends a gift to the other side; a call the other side ends closes the room.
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

    private class Call(val caller: JSONObject, val room: VideoRoom, val callRoom: LiveFragment)

    /** Another phone calls this one, this phone accepts, and the call room opens through the app's route. */
    private fun enterCall(): Call {
        val app = RuntimeEnvironment.getApplication()
        ActivityTracker.registerCallbacks(app)
        RtcService.initialize(app) {}
        RtcService.registerEngineProvider(StandInRtcEngineFactory())
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())

        // Another phone calls this one and this phone accepts (as in the call-room test).
        val caller = device("in-call-caller")
        val me = device("in-call-callee")
        UserManager.setToken(me.getString("token"))
        UserManager.setMemberId(me.getString("auth_id"))
        UserManager.saveMember(Gson().fromJson(me.getJSONObject("member").toString(), Member::class.java))
        val call = post("live/v1/love_room/start", "target_id=${me.getString("auth_id")}&mode=1&come_from=0", caller.getString("token"))
            .getJSONObject("data")
        val waiting = WaitingForLiveViewModel()
        waiting.traceId = call.get("live_id").toString()
        waiting.enterRoom(caller.getString("auth_id"), 1, waiting.traceId)
        idleUntil { waiting.enterRoomEvent.value != null }
        val room: VideoRoom = waiting.enterRoomEvent.value!!.room

        val home = Robolectric.buildActivity(FragmentActivity::class.java)
        home.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        home.setup()
        val activity = home.get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        DefaultNavigator.setNavigator(FragmentNavigator(container.id, activity.supportFragmentManager))
        Router.init(activity)
        // The entry drops a room entered within 2 s of the last one; its last entry time outlives a test in one process.
        LiveRoomEntry::class.java.getDeclaredField("lastEnterTime").run { isAccessible = true; set(null, 0L) }
        Router.navigate("/live/live_service/start", "videoroom" to room)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PermissionActivity::class.java.name }
            ?.let { Robolectric.buildActivity(PermissionActivity::class.java, it).setup(); home.pause().resume() }
        idleUntil { activity.supportFragmentManager.fragments.any { it is LiveFragment && it.isResumed } }
        return Call(caller, room, activity.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single())
    }

    @Test
    fun theGiftButtonSendsAGiftToTheOtherSide() {
        val call = enterCall()
        val callRoom = call.callRoom
        val caller = call.caller
        assertEquals(0, beans(caller.getString("token")))

        idleUntil { callRoom.requireView().findViewById<View>(R.id.btnGift)?.isShown == true }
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
    fun aCallTheOtherSideEndsClosesTheRoom() {
        val call = enterCall()
        post("live/v1/love_room/hang_up", "live_id=${call.room.live_id}&end_reason=hang_up", call.caller.getString("token"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the room checks the call's state 5 s after opening
        idleUntil { !call.callRoom.isAdded }
        assertFalse("the call room is still open", call.callRoom.isAdded)
    }
}
