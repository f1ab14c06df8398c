package com.quararo.iwee.live.ui.match

import app.liveentry.LiveRoomEntry
import android.os.Looper
import app.permission.PermissionLists
import app.session.UserManager
import com.core.permission.ui.PermissionActivity
import com.live.api.ui.live.LiveFragment
import org.json.JSONObject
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
import router.Router
import testing.BackendStandIn
import testing.Home
import testing.BackendStandIn.base
import testing.BackendStandIn.idleUntil
import testing.RoomService
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.navigation.FragmentNavigator
import navigation.DefaultNavigator
import java.net.HttpURLConnection
import java.net.URL

/**
 * Random match (the video tab's match button opens /live/match): the match page starts the match service through
 * /live/match_service/start; the service asks the backend for a match until a free anchor is found, and the page
 * then enters the call room with that anchor.
 */
@RunWith(RobolectricTestRunner::class)
class RandomMatchTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start("--start-coins", "1000", "--match-delay", "0") // enough for an anchor's price; a match at the first asking
    }

    private var service: org.robolectric.android.controller.ServiceController<MatchLiveService>? = null

    @After
    fun tearDown() {
        service?.destroy() // the service stops asking for matches
        BackendStandIn.stop()
    }

    @Test
    fun aMatchFoundEntersTheCallRoom() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())
        val me = Home.imLogin("random-match") // signed in as a login leaves it; the service waits for the IM login

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val container = FrameLayout(home.get()).apply { id = View.generateViewId() }
        home.get().setContentView(container)
        val screens = home.get().supportFragmentManager
        DefaultNavigator.setNavigator(FragmentNavigator(container.id, screens))
        Router.init(home.get())
        // A permission request (camera and microphone, granted) is answered by the screen it starts; then the app is back.
        fun answerPermissions() = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PermissionActivity::class.java.name }
            ?.let { Robolectric.buildActivity(PermissionActivity::class.java, it).setup(); home.pause().resume() }

        // The entry drops a room entered within 2 s of the last one; its last entry time outlives a test in one process.
        LiveRoomEntry::class.java.getDeclaredField("lastEnterTime").run { isAccessible = true; set(null, 0L) }
        Router.navigate("/live/match", "comefrom" to 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("no match page", screens.fragments.filterIsInstance<MatchLiveFragment>().singleOrNull())
        answerPermissions() // the page then starts the service
        var start: android.content.Intent? = null
        idleUntil {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == MatchLiveService::class.java.name }
                ?.let { start = it }
            start != null
        }
        assertNotNull("the match service was not started", start)
        service = Robolectric.buildService(MatchLiveService::class.java, start).create().startCommand(0, 1)

        idleUntil { answerPermissions(); screens.fragments.any { it is LiveFragment && it.isResumed } }
        val room = screens.fragments.filterIsInstance<LiveFragment>().singleOrNull()?.videoRoom
        assertNotNull("the call room did not open", room)
        val c = URL(base + "live/v1/love_room/info?live_id=${room!!.live_id}").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", UserManager.getUserToken())
        val call = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data")
        assertEquals(2, call.getInt("status")) // connected with the anchor found
        assertEquals(me.id, call.getString("member_id"))
    }
}
