package com.zaldanor.evbero.cp

import android.app.Application
import android.view.View
import android.widget.TextView
import com.ixlazo.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.party.NorviTraFragment
import app.resource.EvbeRoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.PartyRooms
import testing.BackendStandIn.idleUntil
import testing.all

/**
 * Entering a honey (CP) room: /evbeRo/live with a room of mode 2 opens the CP room screen (CpLiveFragment, not the
 * party room's), which joins the member to the room on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class CpRoomTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aHoneyRoomOpensTheCpRoomScreenAndJoinsTheMember() {
        BackendStandIn.signIn("cp-owner")
        val info = PartyRooms.open(2, "Honey")

        val guest = BackendStandIn.signIn("cp-guest")
        val (activity, page) = PartyRooms.enter<CpLiveFragment>(info.room_id, info.live_id, 2)
        assertTrue(page.isResumed)
        assertTrue(activity.supportFragmentManager.fragments.none { it is NorviTraFragment })

        idleUntil { PartyRooms.audience(info.room_id, info.live_id).contains(guest) }
        assertTrue(PartyRooms.audience(info.room_id, info.live_id).contains(guest))
    }

    /** On a phone's screen the room's Gift button takes its tap (nothing laid over it) and opens the gift panel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theGiftButtonTakesATapAndOpensTheGiftPanel() {
        val (activity, page) = PartyRooms.guestIn<CpLiveFragment>("cp-gift-owner", "cp-gift-guest", 2, "Honey gifts")
        idleUntil { page.norviTraRoomInfoBean != null }

        PartyRooms.touch(activity, page.requireView().findViewById(app.resource.ViewIds.liveRoomImage8)!!)
        idleUntil { page.childFragmentManager.findFragmentByTag("party_gift_room_panel") != null }
        assertNotNull(page.childFragmentManager.findFragmentByTag("party_gift_room_panel"))
    }

    /** A member on a seat who taps Leave is asked, in words, whether to leave the seat and the room. */
    @Test
    fun aSeatedMemberLeavingIsAskedInWords() {
        val room = PartyRooms.withGuest(2, "cp-leave-owner", "cp-leave-guest", autoMic = true, ask = true)
        room.guestOnThisPhone()
        val (activity, page) = PartyRooms.enter<CpLiveFragment>(room.info.room_id, room.info.live_id, 2)
        idleUntil { EvbeRoManager.isUserOnSeat(page.norviTraRoomInfoBean) }

        page.requireView().findViewById<View>(R.id.exitButton)!!.performClick()
        fun question() = activity.supportFragmentManager.all().filterIsInstance<ConfirmQuitDialog>().firstOrNull { it.isResumed }
        idleUntil { question() != null }
        assertEquals("Leave your seat and the room?", question()!!.requireView().findViewById<TextView>(R.id.tvContent)!!.text.toString())
    }
}
