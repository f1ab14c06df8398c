package testing

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.lifecycle.ActivityTracker
import app.liveentry.LiveRoomEntry
import app.navigation.FragmentNavigator
import app.permission.PermissionLists
import app.session.UserManager
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.permission.ui.PermissionActivity
import com.core.rtc.RtcService
import com.google.gson.Gson
import com.ixlazo.R
import com.live.api.ui.live.LiveFragment
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveViewModel
import io.agora.rtc2.standin.StandInRtcEngineFactory
import navigation.DefaultNavigator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import live.LiveRepository
import live.room.LiveRoomState
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** What the 1-to-1 call tests share: a call placed from this phone as a call button places it, and the backend's view of a call. */
object Calls {
    /** A call ringing from this phone: its room and the called member (another phone's login data). */
    class Ringing(val room: VideoRoom, callee: JSONObject) {
        val calleeId: String = callee.getString("auth_id")
        private val calleeToken = callee.getString("token")
        /** The call's status as the called member reads it (see [status]). */
        fun status(): Int = status(room.live_id, calleeToken)
    }

    /** [caller] signs in on this phone and rings [callee] (a device of its own) with reqLive: the ringing call. */
    fun ringFromHere(caller: String, callee: String): Ringing {
        val other = BackendStandIn.device(callee)
        BackendStandIn.signIn(caller)
        LiveRoomState.setTargetId("")
        var room: VideoRoom? = null
        LiveRepository.reqLive(System.currentTimeMillis().toString(), 1, 1, 0, other.getString("auth_id")) { _, r, _ -> room = r }
        BackendStandIn.idleUntil { room != null }
        return Ringing(checkNotNull(room) { "the call was not placed" }, other)
    }

    /** The call's status as a member with [token] reads it (love_room/info): 1 ringing, 2 connected, 3 ended unanswered, 4 ended. */
    fun status(liveId: String?, token: String?): Int {
        val c = URL(BackendStandIn.base + "live/v1/love_room/info?live_id=$liveId").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("status")
    }

    /** A call in its room: the caller (another phone's login data), the room, the call room and the screens it is in. */
    class InCall(val caller: JSONObject, val room: VideoRoom, val callRoom: LiveFragment, val screens: FragmentManager)

    /**
     * What the app's start sets up for calls (activity tracker, RTC service on the stand-in engine, permissions
     * granted); [caller] (another phone) calls [callee], who signs in on this phone and accepts on the waiting page;
     * the call room then opens through the app's route (/live/live_service/start), its camera/microphone request
     * answered by the permission screen it starts.
     */
    fun enterAcceptedCall(caller: String, callee: String): InCall {
        val app = RuntimeEnvironment.getApplication()
        ActivityTracker.registerCallbacks(app)
        RtcService.initialize(app) {}
        RtcService.registerEngineProvider(StandInRtcEngineFactory())
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())

        val other = BackendStandIn.device(caller)
        val me = BackendStandIn.device(callee) // this phone's member signs in (the app saves the member at login)
        UserManager.setToken(me.getString("token"))
        UserManager.setMemberId(me.getString("auth_id"))
        UserManager.saveMember(Gson().fromJson(me.getJSONObject("member").toString(), Member::class.java))
        val call = BackendStandIn.post("live/v1/love_room/start", "target_id=${me.getString("auth_id")}&mode=1&come_from=0",
            other.getString("token")).getJSONObject("data")
        val waiting = WaitingForLiveViewModel()
        waiting.traceId = call.get("live_id").toString()
        waiting.enterRoom(other.getString("auth_id"), 1, waiting.traceId)
        BackendStandIn.idleUntil { waiting.enterRoomEvent.value != null || waiting.loadingState.value == false }
        val room = checkNotNull(waiting.enterRoomEvent.value) { "the call was not accepted" }.room

        val home = Robolectric.buildActivity(FragmentActivity::class.java)
        home.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        home.setup()
        val container = FrameLayout(home.get()).apply { id = View.generateViewId() }
        home.get().setContentView(container)
        val screens = home.get().supportFragmentManager
        DefaultNavigator.setNavigator(FragmentNavigator(container.id, screens))
        Router.init(home.get())
        // The entry drops a room entered within 2 s of the last one; its last entry time outlives a test in one process.
        LiveRoomEntry::class.java.getDeclaredField("lastEnterTime").run { isAccessible = true; set(null, 0L) }
        Router.navigate("/live/live_service/start", "videoroom" to room)
        shadowOf(Looper.getMainLooper()).idle()
        val permissions = checkNotNull(shadowOf(app).nextStartedActivity) { "no permission request" }
        check(permissions.component?.className == PermissionActivity::class.java.name) { "not a permission request: $permissions" }
        Robolectric.buildActivity(PermissionActivity::class.java, permissions).setup()
        home.pause().resume() // back from the permission screen
        BackendStandIn.idleUntil { screens.fragments.any { it is LiveFragment && it.isResumed } }
        val callRoom = checkNotNull(screens.fragments.filterIsInstance<LiveFragment>().singleOrNull()) { "the call room did not open" }
        // the anchor is in (the RTC engine reports the other side a moment after the join): the room's controls show
        BackendStandIn.idleUntil { callRoom.view?.findViewById<View>(R.id.btnGift)?.isShown == true }
        return InCall(other, room, callRoom, screens)
    }
}
