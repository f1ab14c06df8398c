package live

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.lifecycle2.ActivityTracker
import app.navigation.FragmentNavigator
import app.permission.PermissionLists
import app.session2.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.core.common.bean.live.VideoRoom
import com.core.rtc.RtcService
import com.live.api.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.live.api.ui.live.LiveFragment
import com.core.permission.ui.PermissionActivity
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveViewModel
import io.agora.rtc2.standin.StandInRtcEngineFactory
import navigation2.DefaultNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import testing.Calls
import testing.BackendStandIn.device
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post

/**
 * The call room: a call this phone accepted enters the room through the app's route
 * (/live/live_service/start -> LiveRoomEntry -> LiveFragment); hanging up there (leave button, then yes)
 * ends the call on the backend and closes the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CallRoomTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Another phone calls this one; this phone's waiting page accepts: the connected room to enter. */
    private fun acceptedCall(callerToken: String, callerId: String, calleeId: String): VideoRoom {
        val call = post("live/v1/love_room/start", "target_id=$calleeId&mode=1&come_from=0", callerToken).getJSONObject("data")
        val page = WaitingForLiveViewModel()
        page.traceId = call.get("live_id").toString()
        page.enterRoom(callerId, 1, page.traceId)
        idleUntil { page.enterRoomEvent.value != null || page.loadingState.value == false }
        return page.enterRoomEvent.value!!.room
    }

    @Test
    fun anAcceptedCallOpensTheRoomAndHangingUpEndsIt() {
        // What the app's start sets up: the activity tracker, the RTC service on the stand-in engine, granted permissions.
        val app = RuntimeEnvironment.getApplication()
        ActivityTracker.registerCallbacks(app)
        RtcService.initialize(app) {}
        RtcService.registerEngineProvider(StandInRtcEngineFactory())
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())

        val caller = device("room-caller")
        // This phone's member signs in (the app saves the signed-in member at login).
        val me = device("room-callee")
        val calleeId = me.getString("auth_id")
        UserManager.setToken(me.getString("token"))
        UserManager.setMemberId(calleeId)
        UserManager.saveMember(Gson().fromJson(me.getJSONObject("member").toString(), Member::class.java))
        val room = acceptedCall(caller.getString("token"), caller.getString("auth_id"), calleeId)
        assertEquals(2, Calls.status(room.live_id, caller.getString("token"))) // connected

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = home.get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val screens = activity.supportFragmentManager
        DefaultNavigator.setNavigator(FragmentNavigator(container.id, screens))
        Router.init(activity)

        Router.navigate("/live/live_service/start", "videoroom" to room)
        // The room asks for camera and microphone first: the permission screen it starts answers (both granted).
        shadowOf(Looper.getMainLooper()).idle()
        val permissionScreen = shadowOf(app).nextStartedActivity
        assertNotNull("no permission request", permissionScreen)
        assertEquals(PermissionActivity::class.java.name, permissionScreen!!.component?.className)
        Robolectric.buildActivity(PermissionActivity::class.java, permissionScreen).setup()
        home.pause().resume() // back from the permission screen
        idleUntil { screens.fragments.any { it is LiveFragment && it.isResumed } }
        val callRoom = screens.fragments.filterIsInstance<LiveFragment>().singleOrNull()
        assertNotNull("the call room did not open", callRoom)
        assertEquals(room.live_id, callRoom!!.videoRoom?.live_id)

        // Hang up: the leave button asks first; the user answers yes.
        idleUntil { callRoom.requireView().findViewById<View>(R.id.btn_leave)?.visibility == View.VISIBLE }
        callRoom.requireView().findViewById<View>(R.id.btn_leave)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = screens.fragments.filterIsInstance<ConfirmQuitDialog>().singleOrNull()
        assertNotNull("no hang-up question", ask)
        ask!!.requireView().findViewById<View>(R.id.tvPositive)!!.performClick()

        idleUntil { !callRoom.isAdded }
        assertFalse("the call room is still open", callRoom.isAdded)
        assertEquals(4, Calls.status(room.live_id, caller.getString("token"))) // ended after connecting
    }
}
