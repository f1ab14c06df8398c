package com.zaldanor.evbero.party

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.core.common.bean.member.Member
import com.ixlazo.R
import com.zaldanor.evbero.dialog.NorviTraMemberPersonalRankDialog
import com.zaldanor.evbero.dialog.NorviTraMemberRankDialog
import navigation.DefaultNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.PartyRooms

/**
 * The room rank (the audience count in a party room's top bar): its daily tab lists the members who sent gifts in the
 * room today, not the whole audience; the sheet shows its tabs above the pages, and on the page the list above one's
 * own row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyRankTest {

    @Before
    fun setUp() = BackendStandIn.start("--start-coins", "100")

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Suppress("UNCHECKED_CAST")
    private fun listed(page: NorviTraRankFragment) = (NorviTraRankFragment::class.java.getDeclaredField("mList")
        .apply { isAccessible = true }.get(page) as List<Member>?)?.map { it.id }

    @Test
    fun theDailyRankListsTodaysGiftSenders() {
        val owner = BackendStandIn.signIn("rank-owner")
        val info = PartyRooms.open(1, "Rank room")
        val ids = "room_id=${info.room_id}&live_id=${info.live_id}"
        val giver = BackendStandIn.device("rank-giver")
        BackendStandIn.post("live/v1/party_room/join_room", ids, giver.getString("token"))
        BackendStandIn.post("member-asset/v1/send_gifts_to_members", "gift_id=2&gift_count=1&target_ids=$owner", giver.getString("token"))

        BackendStandIn.signIn("rank-viewer")
        val (activity, room) = PartyRooms.enter<NorviTraFragment>(info.room_id, info.live_id, 1)
        idleUntil { room.norviTraRoomInfoBean != null }

        room.requireView().findViewById<View>(R.id.countText)!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMemberRankDialog } }
        fun daily() = activity.supportFragmentManager.all().filterIsInstance<NorviTraRankFragment>()
            .firstOrNull { it.arguments?.getString(NorviTraRankFragment.REQUEST_RANK_TYPE) == "today_rank" }
        idleUntil { daily()?.let { listed(it) } != null }
        assertEquals(listOf(giver.getJSONObject("member").getString("id")), daily()?.let { listed(it) })

        // the sheet reads top to bottom: the tabs, the pages; on the page the list (the giver's name in it), one's own row
        val sheet = activity.supportFragmentManager.all().filterIsInstance<NorviTraMemberRankDialog>().single().binding!!
        val page = daily()!!.requireView()
        fun giverShown() = (PartyRooms.shownText(page, giver.getJSONObject("member").getString("nickname"))?.height ?: 0) > 0
        idleUntil { giverShown() }
        assertTrue("the giver's name does not show", giverShown())
        assertTrue("the tabs are not above the pages", sheet.indicator.height > 0 && sheet.indicator.bottom <= sheet.pager.top)
        val list = page.findViewById<View>(R.id.recyclerView)!!
        assertTrue("one's own row is not below the list", list.height > 0 && list.bottom <= page.findViewById<View>(R.id.rankView)!!.top)
    }

    /** One's own row (rank, coins) on a rank page. */
    private fun ownRow(page: NorviTraRankFragment) =
        listOf(R.id.rankView, R.id.giftView).map { page.requireView().findViewById<TextView>(it)!!.text.toString() }

    @Test
    fun theRanksShowTheSendersCoinsAndOnesOwnPlace() {
        val owner = BackendStandIn.signIn("rank-owner")
        val info = PartyRooms.open(1, "Rank room")
        val viewer = BackendStandIn.device("rank-viewer")
        val viewerId = BackendStandIn.signIn("rank-viewer")
        val (activity, room) = PartyRooms.enter<NorviTraFragment>(info.room_id, info.live_id, 1)
        idleUntil { room.norviTraRoomInfoBean != null && viewerId in PartyRooms.audience(info.room_id, info.live_id) }
        BackendStandIn.post("member-asset/v1/send_gifts_to_members", "gift_id=2&gift_count=1&target_ids=$owner", viewer.getString("token")) // 10 coins
        fun page(type: String) = activity.supportFragmentManager.all().filterIsInstance<NorviTraRankFragment>()
            .firstOrNull { it.arguments?.getString(NorviTraRankFragment.REQUEST_RANK_TYPE) == type }

        // the room's daily rank: one's own row, first with 10 coins
        room.requireView().findViewById<View>(R.id.countText)!!.performClick()
        idleUntil { page("today_rank")?.let { listed(it) } != null }
        assertEquals(listOf("1", "10"), ownRow(page("today_rank")!!))

        // the owner's gift rank (a seat's rank): the sender's row with its coins, and one's own row
        DefaultNavigator.showDialog(NorviTraMemberPersonalRankDialog.newInstance(room.norviTraRoomInfoBean, owner) { _, _ -> })
        idleUntil { page("personal_today_rank")?.let { listed(it) } != null }
        val personal = page("personal_today_rank")!!
        assertEquals("10", PartyRooms.firstRow(personal.requireView()).findViewById<TextView>(R.id.nameText)!!.text.toString())
        assertEquals(listOf("1", "10"), ownRow(personal))
    }
}
