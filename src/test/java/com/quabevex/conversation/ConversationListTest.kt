package com.quabevex.conversation

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.UserManager
import com.ixlazo.R
import com.quabevex.conversation.adapter.ConversationAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.Conversations
import testing.BackendStandIn.idleUntil

/**
 * The messages tab (TabConversationUI, as the home screen hosts it): a message another member sends
 * shows as a row of the receiver's conversation list, with the sender's name, the text and one unread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class ConversationListTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = Conversations.closeStore()

    private fun RecyclerView.conversationAdapter() = adapter as? ConversationAdapter

    private fun lists(tab: TabConversationUI): List<RecyclerView> {
        val found = ArrayList<RecyclerView>()
        fun walk(v: android.view.View?) {
            if (v is RecyclerView) found.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(tab.view)
        return found
    }

    @Test
    fun receivedMessageShowsInTheConversationList() {
        // another member's phone sends to the signed-in member
        val ann = BackendStandIn.device("ann-device")
        val bob = BackendStandIn.signIn("bob-device")
        // the member as the app keeps it after signing in: an ordinary user (role 0)
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = bob; role = 0 })
        BackendStandIn.post("msg/v1/send_msg", "target_id=$bob&content=hello+bob", ann.getString("token"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TabConversationUI.create(null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        idleUntil { lists(tab).any { it.conversationAdapter()?.conversations?.isNotEmpty() == true } }
        val list = lists(tab).first { it.conversationAdapter() != null }
        val adapter = list.conversationAdapter()!!
        // the device's store outlives a test in this JVM: earlier tests' conversations may be listed too
        val at = adapter.conversations.indexOfFirst { it.rawBean?.target_uid == ann.getJSONObject("member").getString("id") }
        assertTrue("ann's conversation is not listed", at >= 0)

        // the row as the list draws it
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(at))
        adapter.bindViewHolder(holder, at)
        assertEquals(ann.getJSONObject("member").getString("nickname"), holder.itemView.requireViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals("hello bob", holder.itemView.requireViewById<TextView>(R.id.tvPreview).text.toString())
        assertEquals("1", holder.itemView.requireViewById<TextView>(R.id.tvUnreadCount).text.toString())
    }
}
