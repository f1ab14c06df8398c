package com.zaldanor.evbero.party

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.ixlazo.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.cp.CpLiveFragment
import com.zaldanor.evbero.dialog.NorviTraMemberAudienceDialog
import com.zaldanor.evbero.dialog.NorviTraMiniCardDialog
import com.zaldanor.evbero.party.view.EvbeRoSeatView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.PartyRooms
import testing.RouteHost
import testing.all

/**
 * The owner's jobs on a member: in a six-voice room the owner opens the audience list from the top bar, a member's
 * card from it, and makes the member an admin there (confirmed): the backend lists the member among the room's
 * admins; a member who joins shows in the owner's audience count, and invited to a seat from the card (the member
 * accepts) shows in it. In a voice room the owner turns a seated member's mic off from the member's card (the seat
 * shows the mic off) and takes the member off the seat (the seat shows empty).
 */
@RunWith(RobolectricTestRunner::class)
class PartyAdminTest {

    @Before
    fun setUp() = Home.start() // the app's IM: the room's pushes reach the owner

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun admins(room: PartyRooms.WithGuest) = PartyRooms.room(room.info.room_id, room.info.live_id)?.room_admin_list.orEmpty().map { it.id }

    /** The member's card, opened from the row of the audience list the owner opens from the count. */
    private fun cardFromAudience(activity: FragmentActivity, page: CpLiveFragment): View {
        page.requireView().findViewById<View>(R.id.countText)!!.performClick() // the audience list
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMemberAudienceDialog && it.isResumed } }
        val row = PartyRooms.firstRow(activity.supportFragmentManager.all().filterIsInstance<NorviTraMemberAudienceDialog>().single().requireView())
        row.findViewById<View>(R.id.avatarView)!!.performClick() // the fan's card
        return card(activity)
    }

    /** The card of the member on [seat]: the seat takes a tap a second after the one before (the room's guard). */
    private fun seatCard(activity: FragmentActivity, seat: View): View {
        idleUntil { PartyRooms.touch(activity, seat); activity.supportFragmentManager.all().any { it is NorviTraMiniCardDialog } }
        return card(activity)
    }

    private fun card(activity: FragmentActivity): View {
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMiniCardDialog && it.isResumed } }
        return activity.supportFragmentManager.all().filterIsInstance<NorviTraMiniCardDialog>().single().requireView()
    }

    /** Taps the card's [id] once the card has loaded (the owner's controls show then). */
    private fun tapOnCard(card: View, id: Int) {
        val button = card.findViewById<View>(id)!!
        idleUntil { button.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
    }

    @Test
    fun theOwnerMakesAnAudienceMemberAnAdminFromTheirCard() {
        val room = PartyRooms.withGuest(3, "admin-owner", "admin-fan")
        val (activity, page) = PartyRooms.enter<CpLiveFragment>(room.info.room_id, room.info.live_id, 3)
        idleUntil { page.norviTraRoomInfoBean?.audience_list.orEmpty().any { it.id == room.guestId } }

        tapOnCard(cardFromAudience(activity, page), R.id.cardIcon1)
        idleUntil { activity.supportFragmentManager.all().any { it is ConfirmQuitDialog && it.isResumed } }
        activity.supportFragmentManager.all().filterIsInstance<ConfirmQuitDialog>().single().requireView()
            .findViewById<View>(R.id.tvPositive)!!.performClick()

        idleUntil { room.guestId in admins(room) }
        assertTrue(room.guestId in admins(room))
    }

    @Test
    fun aMemberWhoJoinsAndIsInvitedFromTheCardShowsOnASeat() {
        val room = PartyRooms.withGuest(3, "invite-owner", "invite-fan")
        BackendStandIn.post("live/v1/party_room/leave_room", room.ids, room.guest.getString("token"))
        Home.imLogin("invite-owner")
        val (activity, page) = PartyRooms.enter<CpLiveFragment>(room.info.room_id, room.info.live_id, 3)
        val count = page.requireView().findViewById<TextView>(R.id.countText)!!
        idleUntil { page.norviTraRoomInfoBean != null }

        BackendStandIn.post("live/v1/party_room/join_room", room.ids, room.guest.getString("token")) // the member comes in
        idleUntil { count.text.toString() == "2" } // the room's push of the join
        assertEquals("2", count.text.toString())

        tapOnCard(cardFromAudience(activity, page), R.id.cardIcon6) // invite to a seat
        val accepted = { BackendStandIn.post("live/v1/party_room/deal_invite_on_mic", "${room.ids}&status=1", room.guest.getString("token")).getInt("code") == 0 }
        idleUntil { accepted() } // the member accepts once the invitation is there
        val seats = page.requireView().findViewById<View>(ViewIds.roomSeatView)!!
        val name = room.nickname(room.guest)
        idleUntil { RouteHost.shownTexts(seats).any { name in it } } // the room's push of the seat
        assertTrue(RouteHost.shownTexts(seats).toString(), RouteHost.shownTexts(seats).any { name in it })
    }

    @Test
    fun theOwnerTurnsASeatedMembersMicOffAndTakesThemOffTheSeat() {
        val room = PartyRooms.withGuest(1, "mute-owner", "mute-fan", autoMic = true, ask = true)
        Home.imLogin("mute-owner")
        val (activity, page) = PartyRooms.enter<NorviTraFragment>(room.info.room_id, room.info.live_id, 1)
        val seat = page.requireView().findViewById<EvbeRoSeatView>(ViewIds.seatView)!!.binding!!.seatFour // mic 2
        val name = room.nickname(room.guest)
        idleUntil { RouteHost.shownTexts(seat).any { name in it } }
        assertFalse(seat.binding!!.emojiImage.isShown)

        tapOnCard(seatCard(activity, seat), R.id.cardIcon9) // mic off, on the member's card
        idleUntil { seat.binding!!.emojiImage.isShown } // the room's push: the seat shows the mic off
        assertTrue(seat.binding!!.emojiImage.isShown)

        idleUntil { activity.supportFragmentManager.all().none { it is NorviTraMiniCardDialog } }
        tapOnCard(seatCard(activity, seat), R.id.cardIcon7) // off the seat
        idleUntil { RouteHost.shownTexts(seat).none { name in it } }
        assertFalse(RouteHost.shownTexts(seat).toString(), RouteHost.shownTexts(seat).any { name in it })
    }
}
