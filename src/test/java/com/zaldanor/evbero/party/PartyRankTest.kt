package com.zaldanor.evbero.party

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.core.common.bean.member.Member
import com.ixlazo.R
import com.zaldanor.evbero.dialog.NorviTraMemberRankDialog
import org.junit.After
import org.junit.Assert.assertEquals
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
 * room today, not the whole audience.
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
    }
}
