package com.member.setting.blacklist

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.RoutePages
import testing.BackendStandIn.idleUntil
import testing.RouteHost.texts
import java.net.URL

/**
 * Settings → blacklist (route /member/setting, its first row): a member the signed-in member blocked is
 * listed, and removing the row unblocks them on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class BlackListTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun blockedCount(token: String): Int {
        val c = URL(BackendStandIn.base + "v1/relations/blocks?page=1").openConnection()
        c.setRequestProperty("Authorization", token)
        return JSONObject(c.getInputStream().bufferedReader().readText()).getJSONObject("data").getJSONArray("member_list").length()
    }

    @Test
    fun removingABlockedMemberUnblocksThem() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        val ann = BackendStandIn.device("ann-device").getString("token")
        BackendStandIn.post("v1/relations/block", "member_id=${bob.getString("id")}", ann)
        assertEquals(1, blockedCount(ann))
        BackendStandIn.signIn("ann-device")

        val pages = RoutePages.open("/member/setting")
        pages.tapRow(R.id.itemInfo1)
        val page = pages.await<MemberBlackListFragment>()
        val list = page.requireView().findViewById<RecyclerView>(R.id.titleListRecycler)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(0))
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        assertTrue(texts(holder.itemView).contains(bob.getString("nickname")))

        holder.itemView.findViewById<TextView>(R.id.descriptionText)!!.performClick()
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(0, blockedCount(ann))
    }
}
