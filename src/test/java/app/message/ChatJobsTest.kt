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
import com.garsavo.database.bean.ConversationBean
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
import java.net.InetSocketAddress
import java.net.ServerSocket
import com.sun.net.httpserver.HttpServer
import java.text.SimpleDateFormat
import java.util.Calendar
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
    fun aPageWithAnEditedMessageLoadsEveryMessage() {
        signIn("bob-device")
        // a chat's page as the server sends it, oldest first: a text, the text an edit targets, then the edit
        fun text(id: String) = """{"msg_id":"$id","conversation_id":"c-edit","sub_type":"TextDef","content":"{\"content\":\"hi\"}"}"""
        val page = """{"code":0,"data":{"is_over":true,"list":[${text("m-1")},${text("m-2")},
            {"msg_id":"m-3","conversation_id":"c-edit","sub_type":"ControlCommandUpdateAdditionalDef","content":"{}","controled_msg":${text("m-2")}}]}}"""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = page.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        ApiClient.baseUrl = "http://127.0.0.1:${server.address.port}/"
        try {
            var received: List<MsgBeanImpl>? = null
            MessageRepository().loadMessages("c-edit", -1) { received = it }
            await { received != null }
            assertEquals(listOf("m-1", "m-2"), received!!.map { it.getMsgId() })
        } finally {
            server.stop(0)
            ApiClient.baseUrl = BackendStandIn.base
        }
    }

    @Test
    fun aConversationFromThisDayLastYearShowsItsDate() {
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val bean = ConversationBean().apply { last_msg_at = lastYear.timeInMillis }
        val row = ConversationViewModel().convertConversationList(mutableListOf(bean)).single()
        assertEquals(SimpleDateFormat("yyyy年M月d日").format(lastYear.time), row.dateStr)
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
