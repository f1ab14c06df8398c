package com.quararo.iwee.live.ui.live

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.live.start.LiveStarter
import app.permission.PermissionLists
import com.core.permission.ui.PermissionActivity
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.ixlazo.R
import com.quararo.iwee.live.ui.match.MatchLiveService
import com.quararo.iwee.live.ui.systemlivefloat.SystemGoMeldeBexViewManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.RouteHost
import app.session.UserManager
import java.net.HttpURLConnection
import java.net.URL

/**
 * An anchor's go-live preview (/live/preview, which LiveStarter opens from the anchor's floating window): switching
 * auto-match on there is kept on the server (match_switch) and starts the match service (/live/match_service/start);
 * switching it off asks first, and its Stop stops matching.
 * Its small-window button (overlays allowed) closes the preview into the anchor's floating window over other apps,
 * whose own match switch does the same.
 */
@RunWith(RobolectricTestRunner::class)
class GoLivePreviewTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() {
        SystemGoMeldeBexViewManager.removeFloatView() // the floating window outlives a test in one process
        BackendStandIn.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun matchSwitch(): Int {
        val c = URL(base + "members/v1/match_switch/list").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", UserManager.getUserToken())
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("match_switch")
    }

    /** [anchor] signs in and the floating window's "go live" opens the preview: the activity and the preview. */
    private fun openPreview(anchor: String): Pair<FragmentActivity, LivePreviewFragment> {
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())
        BackendStandIn.signIn(anchor)
        val (activity, _) = RouteHost.open()
        val screens = activity.supportFragmentManager
        LiveStarter.startRealTimeStatus(activity, 9) // the floating window's "go live"
        idleUntil { screens.fragments.any { it is LivePreviewFragment && it.isResumed } }
        val preview = screens.fragments.filterIsInstance<LivePreviewFragment>().singleOrNull()
        assertNotNull("the go-live preview did not open", preview)
        shadowOf(app).nextStartedActivity // the camera/microphone request of the page (already granted)
        while (shadowOf(app).nextStartedService != null) Unit
        return activity to preview!!
    }

    /** After a tap on a match switch: the match service starts and the server keeps the switch on. */
    private fun assertMatchingStarts() {
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PermissionActivity::class.java.name }
            ?.let { Robolectric.buildActivity(PermissionActivity::class.java, it).setup() }
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        assertEquals(MatchLiveService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        assertEquals(1, matchSwitch())
    }

    @Test
    fun switchingAutoMatchOnStartsMatching() {
        val (_, preview) = openPreview("go-live-anchor")
        assertEquals(0, matchSwitch())

        preview.requireView().findViewById<View>(R.id.anchor_icon_two)!!.performClick() // the auto-match switch
        assertMatchingStarts()
    }

    @Test
    fun stopOnTheStopMatchingQuestionStopsMatching() {
        val (activity, preview) = openPreview("stop-match-anchor")
        fun switch() = preview.requireView().findViewById<View>(R.id.anchor_icon_two)!!
        switch().performClick()
        assertMatchingStarts()
        idleUntil { preview.mViewModel?.autoMatchStatus?.value == true } // the page knows it is matching (as its icon shows)

        Thread.sleep(1100) // the switch drops a second tap within a second (of the wall clock)
        switch().performClick() // while matching, the page asks first
        idleUntil { activity.supportFragmentManager.fragments.any { it is ConfirmQuitDialog } }
        val ask = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmQuitDialog>().single().requireView()
        listOf(R.id.tvNegative, R.id.tvPositive).map { ask.findViewById<TextView>(it)!! }.single { it.text == "Stop" }.performClick()
        idleUntil { matchSwitch() == 0 }
        assertEquals(0, matchSwitch())
    }

    @Test
    fun theSmallWindowButtonOpensTheFloatingWindow() {
        val (activity, preview) = openPreview("small-window-anchor")
        ShadowSettings.setCanDrawOverlays(true)

        preview.requireView().findViewById<View>(R.id.anchor_icon_four)!!.performClick() // the small-window button
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, activity.supportFragmentManager.fragments.any { it is LivePreviewFragment && it.isAdded })
        val float = SystemGoMeldeBexViewManager::class.java.getDeclaredField("meldeBexView")
            .run { isAccessible = true; get(null) as View? }
        assertNotNull("no floating window", float)
        assertTrue(float!!.isAttachedToWindow)

        while (shadowOf(app).nextStartedService != null) Unit
        float.findViewById<View>(R.id.iv_match)!!.performClick() // the window's auto-match switch
        assertMatchingStarts()
    }
}
