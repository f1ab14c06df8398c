package com.quararo.moment.fragment

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil

/**
 * Publishing a moment: the moments tab's title opens the publish screen (route /moment/publish); the text typed
 * there and posted with its publish button is stored by the backend as the member's moment, and the tab's feed lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentPublishTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** The member's own moments as the backend keeps them (their texts). */
    private fun backendMoments(token: String): List<String> =
        MomentTestKit.ownMoments(token).let { items -> (0 until items.length()).map { items.getJSONObject(it).getString("moment_content") } }

    @Test
    fun publishingFromThePublishScreenPostsTheMoment() {
        BackendStandIn.signIn("poster")
        val token = app.session.UserManager.getUserToken()!!
        val (activity, containerId, tab) = MomentTestKit.openMomentsTab()

        tab.requireView().requireViewById<TextView>(R.id.tabTitle).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MomentPublishFragment }
        val screen = activity.supportFragmentManager.findFragmentById(containerId)!!.requireView()
        screen.requireViewById<EditText>(R.id.chatSearchInput).setText("Hello from the publish screen")
        val publish = screen.requireViewById<TextView>(R.id.chatActionText)
        assertEquals(true, publish.isEnabled)
        publish.performClick()

        idleUntil { backendMoments(token).isNotEmpty() }
        assertEquals(listOf("Hello from the publish screen"), backendMoments(token))
        // the page closes a moment after the upload; back on the tab, its feed lists the moment
        val feed = tab.childFragmentManager.fragments.filterIsInstance<MomentListFragment>().first()
        fun listed() = feed.adapter?.items?.any { it.moment_content == "Hello from the publish screen" } == true
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); listed() }
        assertTrue(listed())
    }
}
