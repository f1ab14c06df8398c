package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import app.MsgModule
import app.im.handler.ConversationSubscriber
import app.lifecycle2.ActivityTracker
import app.session2.UserManager
import com.garsavo.database.AppDatabase
import com.quabevex.conversation.dialog.QuickMessageDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import storage.ConfigStore
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import java.net.HttpURLConnection
import java.net.URL

/**
 * Quick messages on the chat screen: the quick-message button opens the dialog with the member's saved messages,
 * the first is picked, and its send button sends it to the other member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class QuickMessageTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() {
        ConversationSubscriber.stop()
        AppDatabase.resetInstance()
        BackendStandIn.stop()
    }

    @Test
    fun pickingAQuickMessageSendsIt() {
        val ann = BackendStandIn.device("ann-device")
        val bob = BackendStandIn.signIn("bob-device")
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = bob; role = 0 })
        val first = BackendStandIn.post("msg/v1/send_msg", "target_id=$bob&content=hi+bob", ann.getString("token"))
        val conversationId = first.getJSONObject("data").getString("conversation_id")
        MsgModule.instance.syncMessage()
        // the app's start tracks the current activity, where dialogs show
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.ActivityLifecycleListener())

        val (activity, containerId) = RouteHost.open()
        Router.build("/msg/conversation_detail").withString("conversation_id", conversationId).navigate()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()
        val chat = activity.supportFragmentManager.findFragmentById(containerId) as ConversationFragment
        // the screen keeps the member's quick messages for the dialog when they arrive
        idleUntil { chat.conversation != null && ConfigStore.getInstance().getString("save_quick_msg", "").isNotEmpty() }

        chat.binding!!.flQuickMsg.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(QuickMessageDialog::class.java.name) as QuickMessageDialog
        fun page() = dialog.childFragmentManager.fragments.filterIsInstance<MsgContentFragment>().firstOrNull()
        // the first saved message is picked when the list loads
        idleUntil { page()?.mBinding?.stateContainer?.isEnabled == true }
        page()!!.mBinding!!.stateContainer.performClick()
        idleUntil { (chat.binding!!.rvMessages.adapter?.itemCount ?: 0) > 0 }

        // ann has it from bob
        val c = URL(BackendStandIn.base + "msg/v1/chat/msg?conversation_id=$conversationId").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", ann.getString("token"))
        val list = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("list")
        val sent = list.getJSONObject(list.length() - 1)
        assertEquals(bob, sent.getString("send_uid"))
        assertEquals("Hi!", JSONObject(sent.getString("content")).getString("content"))
    }
}
