package com.quararo.moment.fragment

import android.app.Application
import com.quararo.moment.adapter.MomentListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil

/**
 * A member's moments (MomentPersonalListFragment, the moments page of a profile): it lists the moments that member
 * published, and only theirs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentPersonalListTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theProfilesMomentsPageListsTheMembersMoments() {
        val author = BackendStandIn.device("personal-author")
        val other = BackendStandIn.device("personal-other")
        MomentTestKit.publish(author.getString("token"), "First")
        MomentTestKit.publish(author.getString("token"), "Second")
        MomentTestKit.publish(other.getString("token"), "Not+mine")
        BackendStandIn.signIn("personal-reader")

        val (activity, containerId) = MomentTestKit.host()
        val page = MomentPersonalListFragment.create(author.getJSONObject("member").getString("id"))
        activity.supportFragmentManager.beginTransaction().add(containerId, page).commitNow()
        // Searches the page's view tree on each call and returns null until a MomentListAdapter is
        // attached, so the wait below starts at zero items.
        fun adapter() = MomentTestKit.lists(page.requireView()).map { it.adapter }.filterIsInstance<MomentListAdapter>().firstOrNull()
        idleUntil { (adapter()?.itemCount ?: 0) >= 2 }

        // The expected order puts the later moment first. Waiting for at least two still makes
        // this exact check fail if the other member's moment were listed too.
        assertEquals(listOf("Second", "First"), adapter()!!.items.map { it.moment_content })
    }
}
