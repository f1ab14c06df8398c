package com.quararo.iwee.live.ui.live

import android.os.Looper
import android.view.View
import app.live.start.LiveStarter
import app.permission.PermissionLists
import com.core.permission.ui.PermissionActivity
import com.ixlazo.R
import com.quararo.iwee.live.ui.match.MatchLiveService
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
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.idleUntil
import testing.RoomService
import testing.RouteHost
import app.session2.UserManager
import java.net.HttpURLConnection
import java.net.URL

/**
 * An anchor's go-live preview (/live/preview, which LiveStarter opens from the anchor's floating window): switching
 * auto-match on there is kept on the server (match_switch) and starts the match service (/live/match_service/start).
 */
@RunWith(RobolectricTestRunner::class)
class GoLivePreviewTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun matchSwitch(): Int {
        val c = URL(base + "members/v1/match_switch/list").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", UserManager.getUserToken())
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("match_switch")
    }

    @Test
    fun switchingAutoMatchOnStartsMatching() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())
        BackendStandIn.signIn("go-live-anchor")
        val (activity, _) = RouteHost.open()
        val screens = activity.supportFragmentManager

        LiveStarter.startRealTimeStatus(activity, 9) // the floating window's "go live"
        idleUntil { screens.fragments.any { it is LivePreviewFragment && it.isResumed } }
        val preview = screens.fragments.filterIsInstance<LivePreviewFragment>().singleOrNull()
        assertNotNull("the go-live preview did not open", preview)
        shadowOf(app).nextStartedActivity // the camera/microphone request of the page (already granted)
        while (shadowOf(app).nextStartedService != null) Unit
        assertEquals(0, matchSwitch())

        preview!!.requireView().findViewById<View>(R.id.anchor_icon_two)!!.performClick() // the auto-match switch
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PermissionActivity::class.java.name }
            ?.let { Robolectric.buildActivity(PermissionActivity::class.java, it).setup() }
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        assertEquals(MatchLiveService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        assertEquals(1, matchSwitch())
    }
}
