package com.zaldanor.evbero.party

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import app.resource.ViewIds
import com.ixlazo.R
import com.zaldanor.evbero.dialog.NorviTraApplyMicDialog
import com.zaldanor.evbero.dialog.NorviTraMiniCardDialog
import com.zaldanor.evbero.party.view.EvbeRoSeatView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.permission.PermissionLists
import com.core.permission.ui.PermissionActivity
import com.core.uikit.view.stateview.StateTextView
import testing.PermissionScreen
import testing.BackendStandIn
import testing.Home
import testing.BackendStandIn.idleUntil
import testing.PartyRooms
import testing.RouteHost
import testing.all

/**
 * Mic requests in a party room: a member asks for the mic; the owner opens the request list from the room's bottom
 * bar, sees the member there and agrees: the backend seats the member. A member asks from the same sheet: once the
 * microphone is allowed, the request reaches the backend's request list, and once the owner agrees the member shows
 * in its seat. A seated member leaves the seat from its own card: the seat shows empty.
 */
@RunWith(RobolectricTestRunner::class)
class PartyMicApplyTest {

    @Before
    fun setUp() = Home.start() // the app's IM: the owner's agreement reaches the member as a room push

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun stateText(v: View): View? = v as? StateTextView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { stateText(g.getChildAt(it)) } }

    /** The owner's list of mic requests, as the stand-in keeps it. */
    private fun micRequests(room: PartyRooms.WithGuest): String {
        val c = URL(BackendStandIn.base + "live/v1/party_room/request_on_mic_list?${room.ids}").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", room.owner.getString("token"))
        return c.inputStream.bufferedReader().readText()
    }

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

    @Test
    fun aMemberAsksForTheMicFromTheRequestList() {
        val room = PartyRooms.withGuest(1, "ask-owner", "ask-guest")
        Home.imLogin("ask-guest") // the guest on this phone, its IM logged in
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionLists.getAllPermissions())
        val (activity, page) = PartyRooms.enter<NorviTraFragment>(room.info.room_id, room.info.live_id, 1)
        idleUntil { page.norviTraRoomInfoBean != null }

        page.requireView().findViewById<View>(ViewIds.liveRoomImage1)!!.performClick() // the mic requests
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraApplyMicDialog && it.isResumed } }
        val sheet = activity.supportFragmentManager.all().filterIsInstance<NorviTraApplyMicDialog>().single().requireView()
        stateText(sheet)!!.performClick() // apply
        PermissionScreen.answer() // the member allows the microphone

        val asked = { micRequests(room) }
        idleUntil { room.guestId in asked() }
        assertTrue(asked(), room.guestId in asked())
        // the room is not on auto-mic: the member is told the request waits for the owner, not that it is on the mic
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.item_title)?.text?.toString() }
        idleUntil { toast() == activity.getString(R.string.party_apply_mic_success) }
        assertEquals(activity.getString(R.string.party_apply_mic_success), toast())

        // the owner agrees (another phone): the room's push seats the member in its own seat grid
        val request = org.json.JSONObject(asked()).getJSONObject("data").getJSONArray("items").getJSONObject(0).getString("request_id")
        BackendStandIn.post("live/v1/party_room/on_mic_response", "${room.ids}&request_id=$request&status=1", room.owner.getString("token"))
        val seats = page.requireView().findViewById<EvbeRoSeatView>(ViewIds.seatView)!!.binding!!
        val name = room.nickname(room.guest)
        idleUntil { RouteHost.texts(seats.seatFour).any { name in it } } // mic 2 is the grid's second seat
        assertTrue(RouteHost.texts(seats.seatFour).toString(), RouteHost.texts(seats.seatFour).any { name in it })
    }

    /** The request goes up with the camera off: a member who allows the microphone but refuses the camera still asks. */
    @Test
    fun aMemberWhoRefusesTheCameraStillAsksForTheMic() {
        val room = PartyRooms.withGuest(1, "nocam-owner", "nocam-guest")
        Home.imLogin("nocam-guest")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.RECORD_AUDIO) // the microphone allowed, the camera not
        val (activity, page) = PartyRooms.enter<NorviTraFragment>(room.info.room_id, room.info.live_id, 1)
        idleUntil { page.norviTraRoomInfoBean != null }

        page.requireView().findViewById<View>(ViewIds.liveRoomImage1)!!.performClick() // the mic requests
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraApplyMicDialog && it.isResumed } }
        stateText(activity.supportFragmentManager.all().filterIsInstance<NorviTraApplyMicDialog>().single().requireView())!!.performClick()
        val ask = Robolectric.buildActivity(PermissionActivity::class.java,
            generateSequence { app.nextStartedActivity }.first { it.component?.className == PermissionActivity::class.java.name }).setup().get()
        shadowOf(ask).lastRequestedPermission?.let { // the camera, if the screen asks for it: refused
            ask.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }

        val asked = { micRequests(room) }
        idleUntil { room.guestId in asked() }
        assertTrue(asked(), room.guestId in asked())
    }

    /** In a room whose owner lets members go up at once, the answer seats the member and closes the sheet (RESULT_MIC_UP). */
    @Test
    fun inAnAutoMicRoomTheAnswerClosesTheSheet() {
        val room = PartyRooms.withGuest(1, "auto-owner", "auto-guest", autoMic = true)
        Home.imLogin("auto-guest")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionLists.getAllPermissions())
        val (activity, page) = PartyRooms.enter<NorviTraFragment>(room.info.room_id, room.info.live_id, 1)
        idleUntil { page.norviTraRoomInfoBean != null }

        page.requireView().findViewById<View>(ViewIds.liveRoomImage1)!!.performClick() // the mic requests
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraApplyMicDialog && it.isResumed } }
        stateText(activity.supportFragmentManager.all().filterIsInstance<NorviTraApplyMicDialog>().single().requireView())!!.performClick()
        PermissionScreen.answer()

        val open = { activity.supportFragmentManager.all().any { it is NorviTraApplyMicDialog } }
        idleUntil { !open() }
        assertTrue(room.guestId in seated(room))
        assertTrue(!open())
    }

    @Test
    fun leavingTheSeatFromOnesCardEmptiesTheSeat() {
        val room = PartyRooms.withGuest(1, "card-owner", "card-guest", autoMic = true, ask = true)
        Home.imLogin("card-guest") // the seated member on this phone, its IM logged in
        val (activity, page) = PartyRooms.enter<NorviTraFragment>(room.info.room_id, room.info.live_id, 1)
        val seat = page.requireView().findViewById<EvbeRoSeatView>(ViewIds.seatView)!!.binding!!.seatFour // mic 2
        val name = room.nickname(room.guest)
        idleUntil { RouteHost.shownTexts(seat).any { name in it } }

        PartyRooms.touch(activity, seat) // the member's card
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMiniCardDialog && it.isResumed } }
        activity.supportFragmentManager.all().filterIsInstance<NorviTraMiniCardDialog>().single().requireView()
            .findViewById<View>(R.id.cardBottomLayout)!!.performClick() // leave the seat

        idleUntil { RouteHost.shownTexts(seat).none { name in it } } // the room's push of the seat change
        assertFalse(RouteHost.shownTexts(seat).toString(), RouteHost.shownTexts(seat).any { name in it })
        assertFalse(page.norviTraRoomInfoBean?.live_members.orEmpty().any { it.id == room.guestId }) // the Mic sheet offers a seat again
    }
}
