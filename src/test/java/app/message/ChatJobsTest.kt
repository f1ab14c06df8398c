package app.message

import android.app.Application
import android.os.Looper
import api.ApiClient
import app.im.handler.MsgRepository
import app.message.repository.MessageRepository
import app.session.UserManager
import app.storage.AppEnvironment
import app.storage.StorageConfig
import com.core.common.utils.AppContextHolder
import com.garsavo.database.bean.MsgBean
import com.garsavo.msg.bean.MsgBeanImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import testing.BackendStandIn
import testing.Conversations
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.ServerSocket
import java.util.concurrent.Executors

/**
 * The chat jobs against the backend stand-in, through the message repositories and the conversation
 * list's view model: a sent message reaches the other account and is stored on its device, and the
 * other account's conversation list loads the conversation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class ChatJobsTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = Conversations.closeStore()

    private fun signIn(device: String) = BackendStandIn.signIn(device)

    /** Runs the main looper until [done] holds (responses arrive on other threads). */
    private fun await(done: () -> Boolean) {
        BackendStandIn.idleUntil(done)
        assertTrue("timed out", done())
    }

    /** Room refuses the main thread. */
    private fun <T> onDbThread(block: () -> T): T {
        val pool = Executors.newSingleThreadExecutor()
        try { return pool.submit(block).get() } finally { pool.shutdown() }
    }

    private fun send(to: String, text: String): MsgBean {
        var sent: MsgBean? = null
        var done = false
        MessageRepository().sendTextMsg(to, text, null) { msg, _ -> sent = msg; done = true }
        await { done }
        return sent!!
    }

    @Test
    fun sentMessageReachesTheOtherAccountAndIsStored() {
        val bob = signIn("bob-device")
        signIn("ann-device")
        val sent = send(bob, "hello bob")
        assertNotNull(sent.conversation_id)

        signIn("bob-device")
        var received: List<MsgBeanImpl>? = null
        MessageRepository().loadMessages(sent.conversation_id, -1) { received = it }
        await { received != null }
        assertEquals(listOf(sent.msg_id), received!!.map { it.getMsgId() })
        assertTrue(onDbThread { MsgRepository.hasMessage(sent.msg_id) })
    }

    @Test
    fun conversationListLoadsTheNewConversation() {
        val bob = signIn("bob-device")
        val ann = signIn("ann-device")
        send(bob, "hi")

        signIn("bob-device")
        val vm = ConversationViewModel()
        vm.refreshIsOver(1)
        // the tab shows its local page, which the sync stores only after it posts "over": the page comes to show ann
        await {
            vm.loadPageOfConversations(1)
            shadowOf(Looper.getMainLooper()).idle()
            vm.recentConversations.value.orEmpty().any { it.rawBean?.target_uid == ann }
        }
    }
}
