package com.member.ui.normaluser

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import router.Router
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.RouteHost
import testing.RouteHost.texts
import testing.onlyRow
import testing.BackendStandIn.idleUntil

/**
 * The following list (FollowListFragment, opened by route /member/follow_list as the mine tab does): a
 * member the signed-in member follows is listed with their nickname; a member who follows nobody sees the empty notice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class FollowListTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun followedMemberIsListed() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        val ann = BackendStandIn.device("ann-device").getString("token")
        BackendStandIn.post("v1/relations/follow", "target_id=${bob.getString("id")}", ann)
        BackendStandIn.signIn("ann-device")

        val row = followingList(1).findViewById<RecyclerView>(R.id.listView)!!.onlyRow()
        assertTrue(texts(row).contains(bob.getString("nickname")))
    }

    @Test
    fun aMemberWhoFollowsNobodySeesTheEmptyNotice() {
        BackendStandIn.signIn("lonely-device")
        val page = followingList(0)

        val notice = page.getString(R.string.uikit_placeholder_no_data)
        idleUntil { texts(page.window.decorView).contains(notice) }
        assertTrue(texts(page.window.decorView).contains(notice))
    }

    /** The signed-in member's following list, opened as the mine tab's "following" count ([count]) opens it. */
    private fun followingList(count: Int): FragmentActivity {
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigateWithParams("/member/follow_list", "follow_type" to 0, "follow_num" to count, "followed_num" to 0)
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is FollowListFragment }
        return activity
    }
}
