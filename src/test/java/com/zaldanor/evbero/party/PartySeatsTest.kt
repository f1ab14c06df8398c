package com.zaldanor.evbero.party

import android.app.Application
import app.resource.ViewIds
import com.zaldanor.evbero.party.view.EvbeRoSeatView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        val room = PartyRooms.withGuest(1, "seats-owner", "seats-guest", autoMic = true, ask = true)
        val (_, page) = PartyRooms.enter<NorviTraFragment>(room.info.room_id, room.info.live_id, 1)
        idleUntil { page.norviTraRoomInfoBean != null }

        val seats = page.requireView().findViewById<EvbeRoSeatView>(ViewIds.seatView)!!.binding!!
        val name = room.nickname(room.guest)
        idleUntil { RouteHost.texts(seats.seatFour).any { name in it } } // mic 2 is the grid's second seat
        assertTrue(RouteHost.texts(seats.seatFour).toString(), RouteHost.texts(seats.seatFour).any { name in it })
        val ownerName = room.nickname(room.owner)
        assertTrue(RouteHost.texts(seats.seatOne).toString(), RouteHost.texts(seats.seatOne).any { ownerName in it })
    }
}
