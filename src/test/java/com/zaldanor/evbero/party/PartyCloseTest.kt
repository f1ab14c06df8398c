package com.zaldanor.evbero.party

import api.ApiClient
import app.event.EventBusHelper
import app.im.ZyIm
import app.net.pay.RetrofitManager
import app.session2.UserManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.core.common.bean.member.Member
import com.core.member.event.LoginEvent
import com.google.gson.Gson
import com.ixlazo.R
import imtypes.ImStatus
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router
import testing.BackendStandIn
import testing.Home
import testing.BackendStandIn.idleUntil
import testing.PartyRooms
import testing.RoomService
import testing.RouteHost

/**
 * The owner closes a party room: the backend tells everyone in the room (the room's IM message PARTY_ROOM_CLOSE_ROOM),
 * and an audience member's room screen gives way to the closed-room summary (PartyCloseFragment) of that room.
 */
@RunWith(RobolectricTestRunner::class)
class PartyCloseTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theOwnerClosingTheRoomShowsTheAudienceTheSummary() {
        val owner = BackendStandIn.device("close-owner")
        val room = BackendStandIn.post("live/v1/party_room/open_room", "room_name=Closing&mode=1", owner.getString("token"))
            .getJSONObject("data")
        val ids = "room_id=${room.getInt("room_id")}&live_id=${room.getInt("live_id")}"

        val member = Home.imLogin("close-guest")

        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/evbeRo/live", "live_id" to room.getInt("live_id"), "room_id" to room.getInt("room_id"),
            "room_mode" to 1, "source" to 1, "page" to "party_list")
        idleUntil { PartyRooms.audience(room.getInt("room_id"), room.getInt("live_id")).contains(member.id) }
        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraFragment && it.isResumed } }

        BackendStandIn.post("live/v1/party_room/close_room", ids, owner.getString("token"))
        idleUntil { activity.supportFragmentManager.all().any { it is PartyCloseFragment } }
        val summary = activity.supportFragmentManager.all().filterIsInstance<PartyCloseFragment>().singleOrNull()
        assertNotNull("no closed-room summary", summary)
        assertEquals(room.getInt("room_id"), summary!!.norviTraRoomInfoBean?.room_id)
        assertEquals(owner.getJSONObject("member").getString("id"), summary.norviTraRoomInfoBean?.owner_member?.id)
    }
}
