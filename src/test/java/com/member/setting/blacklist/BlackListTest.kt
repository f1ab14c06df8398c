package com.member.setting.blacklist

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.Settings
import testing.onlyRow
import testing.serverData
import testing.BackendStandIn.idleUntil
import testing.RouteHost.texts

/**
 * Settings → blacklist (route /member/setting, its first row): a member the signed-in member blocked is
 * listed, and removing the row unblocks them on the server (the emptied list shows its empty notice).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class BlackListTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun blockedCount(token: String) = serverData("v1/relations/blocks?page=1", token).getJSONArray("member_list").length()

    @Test
    fun removingABlockedMemberUnblocksThem() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        val ann = BackendStandIn.device("ann-device").getString("token")
        BackendStandIn.post("v1/relations/block", "member_id=${bob.getString("id")}", ann)
        assertEquals(1, blockedCount(ann))

        val (_, page) = Settings.row<MemberBlackListFragment>("ann-device", R.id.itemInfo1)
        val list = page.requireView().findViewById<RecyclerView>(R.id.titleListRecycler)!!
        val row = list.onlyRow()
        assertTrue(texts(row).contains(bob.getString("nickname")))

        row.findViewById<TextView>(R.id.descriptionText)!!.performClick()
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.mBinding!!.emptyData.rootLayout.visibility) // the empty list's notice
        assertEquals(0, blockedCount(ann))
    }

    /** Two rows removed one right after the other (the second tap comes before the first answer): both members leave the list. */
    @Test
    fun removingTwoBlockedMembersInARowUnblocksBoth() {
        val ann = BackendStandIn.device("ann-device").getString("token")
        for (device in listOf("bob-device", "cid-device")) {
            val id = BackendStandIn.device(device).getJSONObject("member").getString("id")
            BackendStandIn.post("v1/relations/block", "member_id=$id", ann)
        }
        assertEquals(2, blockedCount(ann))

        val (_, page) = Settings.row<MemberBlackListFragment>("ann-device", R.id.itemInfo1)
        val list = page.requireView().findViewById<RecyclerView>(R.id.titleListRecycler)!!
        idleUntil { list.adapter!!.itemCount == 2 }
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holders = (0..1).map { i -> rows.createViewHolder(list, rows.getItemViewType(i)).also { rows.bindViewHolder(it, i) } }
        holders.forEach { it.itemView.findViewById<TextView>(R.id.descriptionText)!!.performClick() }

        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(0, blockedCount(ann))
    }
}
