package com.member.ui.normaluser

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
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
import testing.BackendStandIn.idleUntil

/**
 * The following list (FollowListFragment, opened by route /member/follow_list as the mine tab does): a
 * member the signed-in member follows is listed with their nickname.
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

        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        // as the mine tab's "following" count opens it
        Router.navigateWithParams("/member/follow_list", "follow_type" to 0, "follow_num" to 1, "followed_num" to 0)
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is FollowListFragment }

        val list = activity.findViewById<RecyclerView>(R.id.listView)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(0))
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        assertTrue(texts(holder.itemView).contains(bob.getString("nickname")))
    }
}
