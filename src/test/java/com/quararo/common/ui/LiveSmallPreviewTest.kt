package com.quararo.common.ui

import android.os.Looper
import android.view.View
import com.ixlazo.R
import com.quabevex.conversation.ConversationFragment
import com.zaldanor.evbero.party.NorviTraFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Conversations
import testing.PartyRooms
import testing.Home
import testing.RouteHost

/**
 * The live mini card (LiveSmallPreviewView): the chat with a member who is in a party room shows that room's card
 * (the chat polls the member's status: its party_info); a tap on the card enters the room through /join/evbeRo.
 */
@RunWith(RobolectricTestRunner::class)
class LiveSmallPreviewTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = Conversations.stop()

    @Test
    fun theChatShowsTheOtherMembersPartyRoomAndATapEntersIt() {
        val hello = Conversations.received("preview-host", "preview-fan", "come to my room")
        val room = BackendStandIn.post("live/v1/party_room/open_room", "room_name=Mine&mode=1", hello.other.getString("token"))
            .getJSONObject("data")
        // the store outlives a test in this JVM: drop what an earlier test kept under the same conversation id
        Conversations.store { db ->
            db.conversationDao().deleteByConversationId(hello.conversationId)
            db.msgDao().deleteByConversationId(hello.conversationId)
        }

        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.build("/msg/conversation_detail").withString("conversation_id", hello.conversationId).navigate()
        shadowOf(Looper.getMainLooper()).idle()
        val chat = activity.supportFragmentManager.findFragmentById(containerId) as ConversationFragment
        idleUntil { chat.conversationPresenter?.getAnchorStatus()?.party_info != null }
        val card = chat.requireView().findViewById<LiveSmallPreviewView>(R.id.livePreview)!!
        assertEquals(View.VISIBLE, card.visibility)

        card.binding!!.cardRoot.performClick()
        val (roomId, liveId) = room.getInt("room_id") to room.getInt("live_id")
        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraFragment && it.isResumed } }
        assertTrue("not in the room's audience", PartyRooms.audience(roomId, liveId).contains(hello.me))
    }
}
