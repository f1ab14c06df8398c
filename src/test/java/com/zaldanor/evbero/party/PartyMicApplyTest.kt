package com.zaldanor.evbero.party

import android.app.Application
import android.view.View
import app.resource.ViewIds
import com.ixlazo.R
import com.zaldanor.evbero.dialog.NorviTraApplyMicDialog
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
import testing.all

/**
 * Mic requests in a party room: a member asks for the mic; the owner opens the request list from the room's bottom
 * bar, sees the member there and agrees: the backend seats the member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyMicApplyTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun seated(room: PartyRooms.WithGuest) = PartyRooms.room(room.info.room_id, room.info.live_id)?.live_members.orEmpty().map { it.id }

    @Test
    fun theOwnerAgreesToAMicRequestFromTheList() {
        val room = PartyRooms.withGuest(1, "apply-owner", "apply-guest", ask = true)
        assertTrue(room.guestId !in seated(room))

        val (activity, page) = PartyRooms.enter<NorviTraFragment>(room.info.room_id, room.info.live_id, 1)
        idleUntil { page.norviTraRoomInfoBean != null }

        page.requireView().findViewById<View>(ViewIds.liveRoomImage1)!!.performClick() // the mic requests
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraApplyMicDialog && it.isResumed } }
        val row = PartyRooms.firstRow(activity.supportFragmentManager.all().filterIsInstance<NorviTraApplyMicDialog>().single().requireView())
        assertTrue(RouteHost.texts(row).toString(), room.nickname(room.guest) in RouteHost.texts(row))

        row.findViewById<View>(R.id.ageText)!!.performClick() // agree
        idleUntil { room.guestId in seated(room) }
        assertTrue(room.guestId in seated(room))
    }
}
