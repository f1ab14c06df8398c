package com.zaldanor.evbero.cp

import android.app.Application
import app.resource.ViewIds
import app.session2.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.ixlazo.R
import com.zaldanor.evbero.cp.view.CpRoomSeatView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.PartyRooms
import testing.RouteHost

/**
 * The honey (CP) room's seat grid: a member seated on the mic shows (by name) in the owner's room, in the seat of
 * mic 2 (the grid's seat6); the owner's name shows over the owner's seat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class CpSeatsTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aSeatedMemberShowsInTheOwnersSeatGrid() {
        val owner = BackendStandIn.device("cp-seats-owner")
        BackendStandIn.signIn("cp-seats-owner")
        UserManager.saveMember(Gson().fromJson(owner.getJSONObject("member").toString(), Member::class.java)) // as a login keeps it
        val info = PartyRooms.open(2, "Honey seats")
        val ids = "room_id=${info.room_id}&live_id=${info.live_id}"
        BackendStandIn.post("live/v1/party_room/deal_auto_mic", "$ids&is_auto_on_mic=1", owner.getString("token")) // members go up at once
        val guest = BackendStandIn.device("cp-seats-guest")
        BackendStandIn.post("live/v1/party_room/join_room", ids, guest.getString("token"))
        BackendStandIn.post("live/v1/party_room/on_mic_request", ids, guest.getString("token"))

        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 2,
            "source" to 1, "page" to "party_list")
        idleUntil { activity.supportFragmentManager.fragments.any { it is CpLiveFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CpLiveFragment>().single()
        idleUntil { page.norviTraRoomInfoBean != null }

        val seats = page.requireView().findViewById<CpRoomSeatView>(ViewIds.roomSeatView)!!.binding!!
        val name = guest.getJSONObject("member").getString("nickname")
        idleUntil { RouteHost.texts(seats.seat6View).any { name in it } }
        assertTrue(RouteHost.texts(seats.seat6View).toString(), RouteHost.texts(seats.seat6View).any { name in it })
        val ownerName = owner.getJSONObject("member").getString("nickname")
        assertTrue(seats.seatZqyzView.text.toString(), ownerName in seats.seatZqyzView.text.toString())
    }
}
