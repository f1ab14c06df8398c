package com.member.ui.normaluser

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.ixlazo.R
import member.viewmodel.FollowListViewModel
import router.Router
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.net.ServerSocket

/**
 * The following list (FollowListFragment, opened by route /member/follow_list as the mine tab does): a
 * member the signed-in member follows is listed with their nickname; a member who follows nobody sees the empty notice;
 * the fans list counts the member's followers and a fan followed back from it shows as a mutual follow.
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

    @Test
    fun aFanIsCountedAndFollowedBack() {
        val ann = BackendStandIn.device("ann-device").getString("token")
        BackendStandIn.post("v1/relations/follow", "target_id=${BackendStandIn.signIn("bob-device")}", ann) // ann is bob's fan

        val page = followingList(0, type = 1, fans = 1)
        assertEquals(page.getString(R.string.member_followers) + "(1)", page.findViewById<TextView>(R.id.emptyText)!!.text.toString())
        val list = page.findViewById<RecyclerView>(R.id.listView)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        /** The row as the list draws it now. */
        fun drawn() = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        list.onlyRow().findViewById<View>(R.id.userName)!!.performClick() // follow back

        // the mutual-follow badge in place of the follow button
        idleUntil { drawn().findViewById<View>(R.id.badgeOne)!!.visibility == View.VISIBLE }
        val row = drawn()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.badgeOne)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.userName)!!.visibility)
    }

    @Test
    fun aPageThatFailedToLoadIsAskedForAgain() {
        val ann = BackendStandIn.device("ann-device").getString("token")
        repeat(21) { // one more than a page (20)
            val id = BackendStandIn.device("followed-$it").getJSONObject("member").getString("id")
            BackendStandIn.post("v1/relations/follow", "target_id=$id", ann)
        }
        BackendStandIn.signIn("ann-device")
        val model = FollowListViewModel().apply { onInit() }
        idleUntil { model.members_.value?.list?.size == 20 }

        val base = ApiClient.baseUrl
        ApiClient.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/" // nothing listens there
        model.dispatch(FollowListViewModel.ListIntent.LoadMoreIntent)
        idleUntil { model.members_.value?.error == true }
        ApiClient.baseUrl = base
        model.dispatch(FollowListViewModel.ListIntent.LoadMoreIntent) // scrolling on asks for page 2 again
        idleUntil { model.members_.value?.list?.size == 21 }
        assertEquals(21, model.members_.value?.list?.size)
    }

    /** The signed-in member's following (or fans, [type] 1) list, opened as the mine tab's counts ([count], [fans]) open it. */
    private fun followingList(count: Int, type: Int = 0, fans: Int = 0): FragmentActivity {
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigateWithParams("/member/follow_list", "follow_type" to type, "follow_num" to count, "followed_num" to fans)
        idleUntil { (activity.supportFragmentManager.findFragmentById(containerId) as? FollowListFragment)?.view?.findViewById<View>(R.id.listView) != null }
        return activity
    }
}
