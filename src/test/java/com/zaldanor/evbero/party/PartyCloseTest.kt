package com.zaldanor.evbero.party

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
import testing.all

/**
 * The owner closes a party room: the backend tells everyone in the room (the room's IM message PARTY_ROOM_CLOSE_ROOM),
 * and an audience member's room screen gives way to the closed-room summary (PartyCloseFragment) of that room.
 */
@RunWith(RobolectricTestRunner::class)
class PartyCloseTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theOwnerClosingTheRoomShowsTheAudienceTheSummary() {
        val owner = BackendStandIn.device("close-owner")
        val room = BackendStandIn.post("live/v1/party_room/open_room", "room_name=Closing&mode=1", owner.getString("token"))
            .getJSONObject("data")
        val ids = "room_id=${room.getInt("room_id")}&live_id=${room.getInt("live_id")}"

        val member = Home.imLogin("close-guest")

        val (activity, _) = PartyRooms.enter<NorviTraFragment>(room.getInt("room_id"), room.getInt("live_id"), 1)
        idleUntil { PartyRooms.audience(room.getInt("room_id"), room.getInt("live_id")).contains(member.id) }

        BackendStandIn.post("live/v1/party_room/close_room", ids, owner.getString("token"))
        idleUntil { activity.supportFragmentManager.all().any { it is PartyCloseFragment } }
        val summary = activity.supportFragmentManager.all().filterIsInstance<PartyCloseFragment>().singleOrNull()
        assertNotNull("no closed-room summary", summary)
        assertEquals(room.getInt("room_id"), summary!!.norviTraRoomInfoBean?.room_id)
        assertEquals(owner.getJSONObject("member").getString("id"), summary.norviTraRoomInfoBean?.owner_member?.id)
    }
}
