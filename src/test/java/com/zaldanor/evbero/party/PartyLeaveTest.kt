package com.zaldanor.evbero.party

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.AppInitializer
import app.permission.PermissionLists
import app.resource.ViewIds
import app.session.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.ixlazo.R
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment
import com.zaldanor.evbero.dialog.NorviTraMiniCardDialog
import com.zaldanor.evbero.party.view.EvbeRoSeatView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.NavHost
import testing.PartyRooms
import testing.PermissionScreen
import testing.RoomService
import testing.BackendStandIn.idleUntil
import testing.all

/**
 * Leaving a party room from its screen: /evbeRo/live opens the room (NorviTraFragment) and the member is counted
 * in it; the exit button, once confirmed, posts the leave to the backend and closes the room screen. The owner is asked
 * whether to close the room, and confirming closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the call test starts AppInitializer itself
class PartyLeaveTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun leavingTheRoomScreenTakesTheMemberOutAndClosesIt() {
        // The owner signs in first so that PartyRooms.open creates the room as the owner; the
        // guest's sign-in that follows is the session the room screen then joins with, as the
        // audience check below shows.
        BackendStandIn.signIn("room-owner")
        val info = PartyRooms.open(1, "Leave test")

        val guest = BackendStandIn.signIn("room-guest")
        // The screen is reached through the router on a fresh NavHost, so Router.init has to run
        // before navigate; the extras carry the room's ids and room_mode 1, the mode the room was
        // opened with.
        val host = Robolectric.buildActivity(NavHost::class.java).setup().get()
        Router.init(host)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 1,
            "source" to 1, "page" to "party_list")
        idleUntil { host.supportFragmentManager.fragments.any { it is NorviTraFragment && it.isResumed } }
        val page = host.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().single()
        // A resumed screen does not yet mean the guest is counted: the join reaches the backend
        // later, so the test waits on the backend's audience list itself.
        idleUntil { PartyRooms.audience(info.room_id, info.live_id).contains(guest) }
        assertTrue(PartyRooms.audience(info.room_id, info.live_id).contains(guest))

        page.requireView().findViewById<View>(R.id.exitButton)!!.performClick()
        // The exit confirmation is expected to be the only DialogFragment at this point; single()
        // fails the test if another dialog is open as well.
        idleUntil { host.supportFragmentManager.fragments.any { it is DialogFragment } }
        val confirm = host.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertNotNull(confirm)
        confirm.requireView().findViewById<View>(R.id.tvPositive)!!.performClick()

        // The leave reaching the backend and the screen's removal are waited on separately, so the
        // test does not depend on which of the two happens first.
        idleUntil { !PartyRooms.audience(info.room_id, info.live_id).contains(guest) }
        assertFalse(PartyRooms.audience(info.room_id, info.live_id).contains(guest))
        idleUntil { host.supportFragmentManager.fragments.none { it is NorviTraFragment } }
        assertTrue(host.supportFragmentManager.fragments.none { it is NorviTraFragment })
    }

    /** A call from a member's card leaves the room, and the call goes on (the app's initializer takes the room's leave event). */
    @Test
    fun aCallFromTheOwnersCardLeavesTheRoomForTheCall() {
        RoomService.bind() // the app's start opens the APM database
        AppInitializer.start(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionLists.getAllPermissions()) // the call's camera and mic
        val (activity, page) = PartyRooms.guestIn<NorviTraFragment>("call-room-owner", "call-room-guest", 1, "Call room")
        idleUntil { page.norviTraRoomInfoBean != null }
        // The card is opened with a touch through PartyRooms.touch rather than performClick,
        // matching how the other tests open a seat's card.
        PartyRooms.touch(activity, page.requireView().findViewById<EvbeRoSeatView>(ViewIds.seatView)!!.binding!!.seatOne) // the owner's card
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMiniCardDialog && it.isResumed } }
        activity.supportFragmentManager.all().filterIsInstance<NorviTraMiniCardDialog>().single().requireView()
            .findViewById<View>(R.id.cardIcon15)!!.performClick() // Call
        PermissionScreen.answer() // the member allows the camera and microphone

        // The call page is looked for through all(), while the room screen's absence is checked
        // only among the top-level fragments.
        idleUntil { activity.supportFragmentManager.all().any { it is WaitingForLiveFragment } }
        assertTrue(activity.supportFragmentManager.all().any { it is WaitingForLiveFragment })
        assertTrue(activity.supportFragmentManager.fragments.none { it is NorviTraFragment })
    }

    @Test
    fun theOwnerIsAskedWhetherToCloseTheRoomAndLeavingClosesIt() {
        BackendStandIn.signIn("own-owner")
        // The owner's Member record is saved locally as well as signed in, so the screen has the
        // current member on hand; the dialog's question below must then be the owner's close tip,
        // not a guest's leave question.
        UserManager.saveMember(Gson().fromJson(BackendStandIn.device("own-owner").getJSONObject("member").toString(), Member::class.java))
        val info = PartyRooms.open(1, "Owner leave test")
        val host = Robolectric.buildActivity(NavHost::class.java).setup().get()
        Router.init(host)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 1,
            "source" to 1, "page" to "party_list")
        // The wait is for the room's info, not just a resumed screen, so the room is loaded before
        // the exit button is tapped.
        idleUntil { host.supportFragmentManager.fragments.any { it is NorviTraFragment && it.norviTraRoomInfoBean != null } }
        val page = host.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().single()

        page.requireView().findViewById<View>(R.id.exitButton)!!.performClick()
        idleUntil { host.supportFragmentManager.fragments.any { it is DialogFragment } }
        val confirm = host.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val question = confirm.requireView().findViewById<TextView>(R.id.tvContent)!!.text.toString()
        assertEquals(host.getString(R.string.party_owner_close_tip), question)
        // For the owner, confirming does not just leave: the check below waits for the backend to
        // mark the room itself closed.
        confirm.requireView().findViewById<View>(R.id.tvPositive)!!.performClick()

        idleUntil { PartyRooms.room(info.room_id, info.live_id)?.status == 2 } // 2: closed
        assertEquals("the room is still open", 2, PartyRooms.room(info.room_id, info.live_id)?.status)
    }
}
