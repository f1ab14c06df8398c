package com.zaldanor.evbero.party

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.session.UserManager
import app.resource.ViewIds
import com.ixlazo.R
import com.zaldanor.evbero.cp.CpLiveFragment
import com.zaldanor.evbero.dialog.NorviTraInputDialog
import org.junit.After
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.PartyRooms
import testing.RoomService
import testing.RouteHost
import testing.all

/**
 * What is said and given in a party room shows in it: the owner (another phone) sends a chat line and then a gift to a
 * member in the room; the backend pushes each to the room (PARTY_ROOM_CHAT_ROOM_MSG, SEND_GIFT_COMMON_PARTY_ROOM), and
 * the member's room screen shows the line and the gift in its chat. The owner's new name for the room shows as its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the room's chat list starts below its seats
class PartyChatTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start("--start-coins", "100") // the owner's gift
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Whether the room's chat shows [text] (the looper's clock goes on, so that the list lays its new rows out). */
    private fun shows(page: NorviTraFragment, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return RouteHost.texts(page.mBinding!!.topView).any { text in it }
    }

    @Test
    fun theOwnersChatLineAndGiftShowInTheRoom() {
        val (owner, _, ids, member, activity, page) = PartyRooms.watched<NorviTraFragment>("chat-owner", "chat-guest", "Chatting")
        idleUntil { page.norviTraRoomInfoBean != null } // the screen has the room: it listens to the room's messages

        BackendStandIn.post("live/v1/party_room/send_chat_msg", "$ids&content=Hello room", owner.getString("token"))
        idleUntil { shows(page, "Hello room") }
        assertTrue(RouteHost.texts(page.mBinding!!.topView).toString(), shows(page, "Hello room"))

        BackendStandIn.post("member-asset/v1/send_gifts_to_members", "target_ids=${member.id}&gift_id=1&gift_count=1", owner.getString("token"))
        idleUntil { shows(page, member.nickname!!) && shows(page, "x1") }
        assertTrue(RouteHost.texts(page.mBinding!!.topView).toString(), shows(page, "x1"))

        // the member's gift to the owner: the owner's seat counts its coins
        BackendStandIn.post("member-asset/v1/send_gifts_to_members", "target_ids=${owner.getString("auth_id")}&gift_id=1&gift_count=1", UserManager.getUserToken())
        fun hostCount() = page.requireView().findViewById<TextView>(R.id.roomNameText)!!.text.toString()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); hostCount() != "0" }
        assertEquals("1", hostCount())
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow() // the screen stops listening to the room (the IM client is one per process)
    }

    /** A reader at the foot of the chat follows it: once the lines fill the list, each new one still shows, the last at the foot. */
    @Test
    fun theChatFollowsNewLinesPastItsHeight() {
        val (owner, _, ids, _, activity, page) = PartyRooms.watched<NorviTraFragment>("follow-owner", "follow-guest", "Following")
        idleUntil { page.norviTraRoomInfoBean != null }

        for (n in 1..8) {
            BackendStandIn.post("live/v1/party_room/send_chat_msg", "$ids&content=Line $n", owner.getString("token"))
            idleUntil { shows(page, "Line $n") }
        }
        val shown = RouteHost.shownTexts(page.mBinding!!.topView)
        assertTrue(shown.toString(), "Line 8" in shown)
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow() // the screen stops listening to the room
    }

    /** The owner renames its six-seat room from the room's title: the room's message of the change renames the title. */
    @Test
    fun theOwnersNewRoomNameShowsInTheRoom() {
        Home.imLogin("rename-owner")
        val info = PartyRooms.open(3, "Sunday six")
        val (activity, page) = PartyRooms.enter<CpLiveFragment>(info.room_id, info.live_id, 3)
        idleUntil { page.norviTraRoomInfoBean != null }
        val title = page.requireView().findViewById<TextView>(ViewIds.idText)!!
        idleUntil { title.text.toString() == "Sunday six" }

        title.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraInputDialog && it.isResumed } }
        val input = activity.supportFragmentManager.all().filterIsInstance<NorviTraInputDialog>().single().requireView()
        input.findViewById<EditText>(R.id.inputEdit)!!.setText("Monday six")
        input.findViewById<View>(R.id.actionButton)!!.performClick()

        idleUntil { title.text.toString() == "Monday six" }
        assertEquals("Monday six", title.text.toString())
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow() // the screen stops listening to the room
    }
}
