package message

import android.app.Application
import android.widget.TextView
import app.message.repository.MessageRepository
import com.garsavo.bean.SendMsgError
import com.garsavo.database.bean.MsgBean
import com.ixlazo.R
import lifecycle.eventbus.LifecycleEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil

/**
 * A text to a member who blocked the sender: the server refuses it, and the send's answer (SendMessageCallback) hands the
 * chat no message but the refusal's code, shows the server's reason and tells the chat screen (msg_block) to drop its
 * pending row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class BlockedSendTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aRefusedTextShowsWhyAndTellsTheChat() {
        val ann = BackendStandIn.device("blocking-ann")
        val bob = BackendStandIn.signIn("blocked-bob")
        BackendStandIn.post("v1/relations/block", "member_id=$bob", ann.getString("token"))
        val blocks = mutableListOf<Any?>()
        LifecycleEventBus.getEvent<String>("msg_block").observeForever { blocks += it }
        blocks.clear() // the bus is one for the process: a value an earlier send left is handed on at once

        var answer: Pair<MsgBean?, SendMsgError?>? = null
        MessageRepository().sendTextMsg(ann.getJSONObject("member").getString("id"), "hi ann", 0) { msg, error -> answer = msg to error }
        idleUntil { answer != null && ShadowToast.getLatestToast() != null }

        assertNull(answer!!.first)
        assertEquals(33001, answer!!.second?.code)
        assertEquals("you have been blocked", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.item_title)!!.text.toString())
        assertEquals(listOf<Any?>("1"), blocks)
    }
}
