package com.zaldanor.evbero.party

import android.view.View
import com.ixlazo.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.BackendStandIn
import testing.Home
import testing.BackendStandIn.idleUntil
import testing.PartyRooms
import testing.RoomService
import testing.all

/**
 * The owner closes a party room: the backend tells everyone in the room (the room's IM message PARTY_ROOM_CLOSE_ROOM),
 * and an audience member's room screen gives way to the closed-room summary (PartyCloseFragment) of that room.
 */
@RunWith(RobolectricTestRunner::class)
class PartyCloseTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start("--start-coins", "100") // the guest's gift
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theOwnerClosingTheRoomShowsTheAudienceTheSummary() {
        val (owner, roomId, ids, _, activity) = PartyRooms.watched<NorviTraFragment>("close-owner", "close-guest", "Closing")

        BackendStandIn.post("live/v1/party_room/close_room", ids, owner.getString("token"))
        idleUntil { activity.supportFragmentManager.all().any { it is PartyCloseFragment } }
        val summary = activity.supportFragmentManager.all().filterIsInstance<PartyCloseFragment>().singleOrNull()
        assertNotNull("no closed-room summary", summary)
        assertEquals(roomId, summary!!.norviTraRoomInfoBean?.room_id)
        assertEquals(owner.getJSONObject("member").getString("id"), summary.norviTraRoomInfoBean?.owner_member?.id)
    }

    /** The owner closing its own room sees the summary with how long the room was open and the gifts' coins sent in it. */
    @Test
    fun theOwnersSummaryShowsTheRoomsGifts() {
        Home.imLogin("summary-owner")
        val info = PartyRooms.open(1, "Summing up")
        val guest = BackendStandIn.device("summary-guest")
        BackendStandIn.post("live/v1/party_room/join_room", "room_id=${info.room_id}&live_id=${info.live_id}", guest.getString("token"))
        BackendStandIn.post("member-asset/v1/send_gifts_to_members", "target_ids=${info.owner_member?.id}&gift_id=2&gift_count=1",
            guest.getString("token")) // a Heart: 10 coins
        val (activity, page) = PartyRooms.enter<NorviTraFragment>(info.room_id, info.live_id, 1)
        idleUntil { page.norviTraRoomInfoBean != null }

        page.requireView().findViewById<View>(R.id.exitButton)!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is ConfirmQuitDialog && it.isResumed } }
        activity.supportFragmentManager.all().filterIsInstance<ConfirmQuitDialog>().single().requireView()
            .findViewById<View>(R.id.tvPositive)!!.performClick() // close the room

        idleUntil { activity.supportFragmentManager.all().any { it is PartyCloseFragment && it.mBinding != null } }
        val summary = activity.supportFragmentManager.all().filterIsInstance<PartyCloseFragment>().single()
        assertEquals("10", summary.mBinding!!.drawableText.text.toString())
        assertNotNull(summary.norviTraRoomInfoBean?.live_duration) // the time the room was open, as the backend counted it
        assertEquals(summary.norviTraRoomInfoBean?.live_duration, summary.mBinding!!.textFive.text.toString())
    }
}
