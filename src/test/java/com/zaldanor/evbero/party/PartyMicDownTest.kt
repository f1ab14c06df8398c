package com.zaldanor.evbero.party

import android.app.Application
import android.view.View
import app.binding2.LiveRoomLayoutBinding
import app.resource.ViewIds
import com.zaldanor.evbero.dialog.EvbeRoSettingDialog
import org.junit.After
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
import testing.all

/**
 * Stepping down from a seat in a party room: the seated member's settings sheet (the room's bottom bar) has "leave the
 * mic"; the backend frees the seat, the member stays in the room as audience, and the room screen stays open (the
 * room's refresh after it is no room end: no closed-room page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyMicDownTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun leavingTheMicFreesTheSeatAndKeepsTheRoomOpen() {
        val room = PartyRooms.withGuest(1, "mic-owner", "mic-guest", autoMic = true, ask = true)
        val guest = room.guestOnThisPhone() // the seated member is on this phone
        assertTrue(PartyRooms.room(room.info.room_id, room.info.live_id)?.live_members.orEmpty().any { it.id == guest })

        val (activity, page) = PartyRooms.enter<NorviTraFragment>(room.info.room_id, room.info.live_id, 1)
        idleUntil { page.norviTraRoomInfoBean?.live_members.orEmpty().any { it.id == guest } }

        page.requireView().findViewById<View>(ViewIds.liveRoomImage5)!!.performClick() // the settings sheet
        idleUntil { activity.supportFragmentManager.all().any { it is EvbeRoSettingDialog && it.isResumed } }
        val sheet = activity.supportFragmentManager.all().filterIsInstance<EvbeRoSettingDialog>().single()
        val binding = EvbeRoSettingDialog::class.java.getDeclaredField("mBinding").apply { isAccessible = true }.get(sheet)
        (binding as LiveRoomLayoutBinding).seatLayout3.performClick() // leave the mic

        idleUntil { page.roomViewModel.liveRoomInfo?.live_members?.none { it.id == guest } == true } // the room's refresh came back
        val after = PartyRooms.room(room.info.room_id, room.info.live_id)
        assertFalse(after?.live_members.orEmpty().any { it.id == guest })
        assertTrue(after?.audience_list.orEmpty().any { it.id == guest })
        assertTrue(activity.supportFragmentManager.fragments.any { it is NorviTraFragment })
        assertFalse(activity.supportFragmentManager.all().any { it is PartyCloseFragment })
    }
}
