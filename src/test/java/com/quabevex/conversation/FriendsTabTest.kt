package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import com.business.gift.panel.panel.GiftBasePanel
import com.quabevex.conversation.adapter.ConversationAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Conversations
import testing.RouteHost

/**
 * The friends tab (TabFriendsUI, as the home screen hosts it) lists the conversations with intimacy: after bob sends
 * ann a gift from their chat (the coins either spends on the other are their intimacy), the tab lists ann.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class FriendsTabTest {

    @Before
    fun setUp() = BackendStandIn.start("--start-coins", "100") // enough for a gift

    @After
    fun tearDown() = Conversations.stop()

    /** The intimacy level with [memberId] as the member of [token] reads it from the server (members/v1/member_list). */
    private fun intimacyLevel(memberId: String, token: String): Int =
        BackendStandIn.post("members/v1/member_list", "target_ids=$memberId", token).getJSONObject("data")
            .getJSONArray("member_list").getJSONObject(0).getJSONObject("member_intimacy").getInt("level")

    @Test
    fun aMemberGiftedInTheChatShowsInTheFriendsTab() {
        val hello = Conversations.received("friend-ann", "friend-bob", "hi bob")
        // bob opens the chat by its route and sends ann the gift panel's gift
        val (activity, containerId) = RouteHost.open()
        Router.build("/msg/conversation_detail").withString("conversation_id", hello.conversationId).navigate()
        shadowOf(Looper.getMainLooper()).idle()
        val chat = activity.supportFragmentManager.findFragmentById(containerId) as ConversationFragment
        idleUntil { chat.conversation != null }
        chat.binding!!.flGift.performClick()
        idleUntil { chat.childFragmentManager.findFragmentByTag("conversation_gift_room_panel") != null }
        val panel = chat.childFragmentManager.findFragmentByTag("conversation_gift_room_panel") as GiftBasePanel
        idleUntil { panel.selectedGift != null && panel.roseCounts > 0 } // the gifts and the coin balance have loaded
        panel.getSendGiftBtn()!!.performClick()
        // the server has the gift: ann's view of bob has intimacy
        idleUntil { intimacyLevel(hello.me, hello.other.getString("token")) > 0 }

        // the app syncs its chat list (as at start); the friends tab then lists ann, with her intimacy level
        Conversations.synced(hello.otherId)
        val tab = TabFriendsUI.newInstance(null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val rows = Conversations.listIn(tab.requireView())!!.adapter as ConversationAdapter
        idleUntil { rows.conversations.any { it.rawBean?.target_uid == hello.otherId } }
        assertEquals(1, rows.conversations.first { it.rawBean?.target_uid == hello.otherId }.intimacy_level)
    }
}
