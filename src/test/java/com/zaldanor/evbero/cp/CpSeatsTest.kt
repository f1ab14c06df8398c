package com.zaldanor.evbero.cp

import android.app.Application
import app.resource.ViewIds
import app.session.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.zaldanor.evbero.cp.view.CpRoomSeatView
import com.zaldanor.evbero.dialog.PartyCpBecomePlaymateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testing.all

/**
 * The honey (CP) room's seat grid: a member seated on the mic shows (by name) in the owner's room, in the seat of
 * mic 2 (the grid's seat6); the owner's name shows over the owner's seat. A man sees the couple button under the lady
 * on mic 3 and asks her through its sheet.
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

    /**
     * In the seeded CP room (Maya's, Aiko on mic 3) a man gets "+ Playmate" under her seat; its sheet's button asks the
     * stand-in, and the seat's button then reads as asked (the stand-in's add_able answers with the application).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aManAsksTheLadyOnMicThreeToBecomePlaymates() {
        BackendStandIn.signIn("cp-playmate-guest") // signed up as a man (sex 0), kept as the login's member
        UserManager.saveMember(Gson().fromJson(BackendStandIn.device("cp-playmate-guest").getJSONObject("member").toString(), Member::class.java))
        val room = PartyRooms.room(100002, null)!!
        val (activity, page) = PartyRooms.enter<CpLiveFragment>(room.room_id, room.live_id, 2)
        val seats = page.requireView().findViewById<CpRoomSeatView>(ViewIds.roomSeatView)!!.binding!!
        idleUntil { seats.layoutLeftView.isShown }
        assertEquals("+ Playmate", seats.seatXzfjView.text.toString())

        PartyRooms.touch(activity, seats.layoutLeftView)
        fun sheet() = activity.supportFragmentManager.all().filterIsInstance<PartyCpBecomePlaymateDialog>().firstOrNull { it.isResumed }
        idleUntil { sheet() != null }
        PartyRooms.touch(sheet()!!.dialog!!.window!!, sheet()!!.binding!!.row)

        idleUntil { sheet() == null && seats.seatXzfjView.text.toString() == "Asking…" }
        assertEquals("Asking…", seats.seatXzfjView.text.toString())
        assertFalse(seats.layoutLeftView.isEnabled)
    }
}
