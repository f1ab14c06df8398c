package app.im.handler

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import api.ApiClient
import app.im.ZyIm
import app.net.pay.RetrofitManager
import okhttp3.OkHttpClient
import app.permission.PermissionLists
import app.session.UserManager
import app.startup.ImInitializer
import com.obrovan.base.miim.im.MlIMClient
import com.core.permission.ui.PermissionActivity
import com.ixlazo.R
import com.live.api.ui.live.LiveFragment
import com.quararo.login.api.guide.LoginGuideFragment
import com.zaldanor.MainActivity
import com.zaldanor.home.MainFragment
import imtypes.ImStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RoomService

/**
 * A call invitation over the IM long link: after a login the app's start logs the IM client in and listens for custom
 * messages (ImMessageHandler); another member's call invitation that arrives while the app is open on home is taken up
 * (the invite is accepted on the server) and the call room opens.
 */
@RunWith(RobolectricTestRunner::class)
class CallInviteTest {

    @Before
    fun setUp() {
        RoomService.bind()
        // the IM client is one per process: end a session an earlier test left, as Home.imLogin does, so this login runs
        ImInitializer.logout(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        MlIMClient.repeatMsgIds.clear()
        BackendStandIn.start()
        // the App's start pointed the second API client (IM token, offline pull) at the server of its moment, before this test's
        // stand-in existed: the same client, at this test's stand-in
        RetrofitManager.init { baseUrl = BackendStandIn.base; okHttpClient = ApiClient.retrofit.callFactory() as OkHttpClient }
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun anInvitationWhileOnHomeOpensTheCallRoom() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get()
        idleUntil { activity.supportFragmentManager.all().any { it is LoginGuideFragment && it.isVisible } }
        val guide = activity.supportFragmentManager.all().first { it is LoginGuideFragment && it.isVisible }
        guide.requireView().findViewById<View>(R.id.thirdItemLayout)!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is MainFragment && it.isVisible } }
        idleUntil { ZyIm.status == ImStatus.LOGINED }
        assertEquals(ImStatus.LOGINED, ZyIm.status)

        // another member calls this one
        val caller = BackendStandIn.device("invite-caller")
        val call = BackendStandIn.post("live/v1/love_room/start", "target_id=${UserManager.getCurrentMember().id}&mode=1&come_from=0",
            caller.getString("token")).getJSONObject("data")

        // the room asks for camera and microphone first: the permission screen it starts answers (granted)
        var ask: Intent? = null
        idleUntil {
            ask = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PermissionActivity::class.java.name }
            ask != null
        }
        assertNotNull("no permission request", ask)
        Robolectric.buildActivity(PermissionActivity::class.java, ask).setup()
        home.pause().resume()
        idleUntil { activity.supportFragmentManager.all().any { it is LiveFragment && it.isResumed } }
        val room = activity.supportFragmentManager.all().filterIsInstance<LiveFragment>().singleOrNull()
        assertNotNull("the call room did not open", room)
        assertEquals(call.get("live_id").toString(), room!!.videoRoom?.live_id)
    }
}
