package com.quabevex.conversation.dialog

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.MsgModule
import app.im.handler.ConversationSubscriber
import app.message.repository.MessageRepository2
import app.session2.UserManager
import com.garsavo.database.AppDatabase
import com.ixlazo.R
import com.quabevex.conversation.adapter.ConversationAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import java.util.concurrent.Executors

/**
 * The message sheet of a party room (route /message/dialog, as the room's settings sheet opens it): a conversation
 * another member started is listed in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class InRoomMessagesTest {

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
    fun aReceivedConversationIsListedInTheRoomsSheet() {
        val ann = BackendStandIn.device("sheet-ann")
        val annId = ann.getJSONObject("member").getString("id")
        val me = BackendStandIn.signIn("sheet-bob")
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })
        BackendStandIn.post("msg/v1/send_msg", "target_id=$me&content=see+you", ann.getString("token"))
        // what the app starts for a signed-in member: the message store, then a sync of the chat list into it
        MsgModule.instance.syncMessage()
        MessageRepository2.syncConversations(1)
        val db = Executors.newSingleThreadExecutor() // Room refuses the main thread
        idleUntil {
            db.submit<Boolean> {
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).conversationDao().queryAll().any { it.target_uid == annId }
            }.get()
        }

        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/message/dialog", "param_title" to "party_room", "param_title_cn" to "派对房")
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraMessageDialog>().firstOrNull()
        fun listed() = sheet()?.view?.let { listIn(it) }?.adapter?.let { it as ConversationAdapter }
            ?.conversations?.any { it.rawBean?.target_uid == annId } == true
        idleUntil { listed() }
        assertTrue("ann's conversation is not in the sheet", listed())
    }
}
