/*
 * Checks that a stranger's message shows in the say-hello list and that its row opens the chat. A
 * hello is received and the chat list synced, then the route opens the page in a host activity.
 * The test waits until the adapter lists the sender, binds that row as the list would, checks its
 * text, taps it and compares the opened chat's conversation_id with the row's.
 */
package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.quabevex.conversation.adapter.ConversationAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.Conversations
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * The say-hello list (route /msg/conversation/say_hello) lists a stranger's new conversation, and its row opens the chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class SayHelloListTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = Conversations.stop()

    @Test
    fun aStrangersHelloIsListedAndOpensTheChat() {
        // The sender's member id, matched below against each row's target_uid.
        val annId = Conversations.received("hello-ann", "hello-bob", "hi there").otherId
        Conversations.synced(annId)

        val (activity, containerId) = RouteHost.open()
        Router.navigate("/msg/conversation/say_hello")
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(containerId) as SayHelloConversationFragment
        val list = Conversations.listIn(page.requireView())!!
        // The list fills asynchronously, so the test idles until the sender's row is in the
        // adapter.
        idleUntil { (list.adapter as ConversationAdapter).conversations.any { it.rawBean?.target_uid == annId } }
        val adapter = list.adapter as ConversationAdapter
        // Found by target_uid rather than position, since other conversations may be listed too.
        val row = adapter.conversations.indexOfFirst { it.rawBean?.target_uid == annId }

        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creating and binding a holder directly reads the row without laying out the list.
        val holder = rows.createViewHolder(list, rows.getItemViewType(row)).also { rows.bindViewHolder(it, row) }
        assertTrue(RouteHost.texts(holder.itemView).toString(), "hi there" in RouteHost.texts(holder.itemView))
        holder.itemView.performClick()
        // Idling lets the row's navigation finish before the container's fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val chat = activity.supportFragmentManager.findFragmentById(containerId) as ConversationFragment
        assertEquals(adapter.conversations[row].rawBean?.conversation_id, chat.arguments?.getString("conversation_id"))
    }
}
