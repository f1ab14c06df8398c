package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.MsgModule
import app.im.handler.ConversationSubscriber
import app.message.repository.MessageRepository2
import app.session2.UserManager
import com.garsavo.database.AppDatabase
import com.quabevex.conversation.adapter.ConversationAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import java.util.concurrent.Executors

/**
 * The say-hello list (route /msg/conversation/say_hello) lists a stranger's new conversation, and its row opens the chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class SayHelloListTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() {
        ConversationSubscriber.stop()
        AppDatabase.resetInstance()
        BackendStandIn.stop()
    }

    private fun listIn(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { listIn(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aStrangersHelloIsListedAndOpensTheChat() {
        val ann = BackendStandIn.device("hello-ann")
        val annId = ann.getJSONObject("member").getString("id")
        val me = BackendStandIn.signIn("hello-bob")
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })
        BackendStandIn.post("msg/v1/send_msg", "target_id=$me&content=hi+there", ann.getString("token"))
        // what the app starts for a signed-in member: the message store, then a sync of the chat list into it
        MsgModule.instance.syncMessage()
        MessageRepository2.syncConversations(1)
        val db = Executors.newSingleThreadExecutor()
        idleUntil {
            db.submit<Boolean> {
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).conversationDao()
                    .queryAllInWindow(System.currentTimeMillis(), 43200000L).any { it.target_uid == annId }
            }.get()
        }

        val (activity, containerId) = RouteHost.open()
        Router.navigate("/msg/conversation/say_hello")
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(containerId) as SayHelloConversationFragment
        val list = listIn(page.requireView())!!
        idleUntil { (list.adapter as ConversationAdapter).conversations.any { it.rawBean?.target_uid == annId } }
        val adapter = list.adapter as ConversationAdapter
        val row = adapter.conversations.indexOfFirst { it.rawBean?.target_uid == annId }

        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = rows.createViewHolder(list, rows.getItemViewType(row)).also { rows.bindViewHolder(it, row) }
        assertTrue(RouteHost.texts(holder.itemView).toString(), "hi there" in RouteHost.texts(holder.itemView))
        holder.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chat = activity.supportFragmentManager.findFragmentById(containerId) as ConversationFragment
        assertEquals(adapter.conversations[row].rawBean?.conversation_id, chat.arguments?.getString("conversation_id"))
    }
}
