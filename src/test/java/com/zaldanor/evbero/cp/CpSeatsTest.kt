package com.zaldanor.evbero.cp

import android.app.Application
import app.resource.ViewIds
import com.zaldanor.evbero.cp.view.CpRoomSeatView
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
        val room = PartyRooms.withGuest(2, "cp-seats-owner", "cp-seats-guest", autoMic = true, ask = true)
        val (_, page) = PartyRooms.enter<CpLiveFragment>(room.info.room_id, room.info.live_id, 2)
        idleUntil { page.norviTraRoomInfoBean != null }

        val seats = page.requireView().findViewById<CpRoomSeatView>(ViewIds.roomSeatView)!!.binding!!
        val name = room.nickname(room.guest)
        idleUntil { RouteHost.texts(seats.seat6View).any { name in it } }
        assertTrue(RouteHost.texts(seats.seat6View).toString(), RouteHost.texts(seats.seat6View).any { name in it })
        val ownerName = room.nickname(room.owner)
        assertTrue(seats.seatZqyzView.text.toString(), ownerName in seats.seatZqyzView.text.toString())
    }
}
