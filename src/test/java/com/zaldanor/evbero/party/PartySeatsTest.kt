package com.zaldanor.evbero.party

import android.app.Application
import app.resource.ViewIds
import app.session2.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.ixlazo.R
import com.zaldanor.evbero.party.view.EvbeRoSeatView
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
 * The voice room's seat grid: a member seated on the mic shows (by name) in the owner's room, in the seat view's
 * second seat; the owner's own seat shows the owner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartySeatsTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aSeatedMemberShowsInTheOwnersSeatGrid() {
        val owner = BackendStandIn.device("seats-owner")
        BackendStandIn.signIn("seats-owner")
        UserManager.saveMember(Gson().fromJson(owner.getJSONObject("member").toString(), Member::class.java)) // as a login keeps it
        val info = PartyRooms.open(1, "Seats room")
        val ids = "room_id=${info.room_id}&live_id=${info.live_id}"
        BackendStandIn.post("live/v1/party_room/deal_auto_mic", "$ids&is_auto_on_mic=1", owner.getString("token")) // members go up at once
        val guest = BackendStandIn.device("seats-guest")
        BackendStandIn.post("live/v1/party_room/join_room", ids, guest.getString("token"))
        BackendStandIn.post("live/v1/party_room/on_mic_request", ids, guest.getString("token"))

        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 1,
            "source" to 1, "page" to "party_list")
        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().single()
        idleUntil { page.norviTraRoomInfoBean != null }

        val seats = page.requireView().findViewById<EvbeRoSeatView>(ViewIds.seatView)!!.binding!!
        val name = guest.getJSONObject("member").getString("nickname")
        idleUntil { RouteHost.texts(seats.seatFour).any { name in it } } // mic 2 is the grid's second seat
        assertTrue(RouteHost.texts(seats.seatFour).toString(), RouteHost.texts(seats.seatFour).any { name in it })
        val ownerName = owner.getJSONObject("member").getString("nickname")
        assertTrue(RouteHost.texts(seats.seatOne).toString(), RouteHost.texts(seats.seatOne).any { ownerName in it })
    }
}
