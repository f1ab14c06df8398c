package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.UserManager
import com.ixlazo.R
import org.json.JSONObject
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
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import java.net.HttpURLConnection
import java.net.URL

/**
 * The coin page's customer-service button opens the customer-service chat (route /msg/conversation/customer_server):
 * the service's questions come from the server, a tapped question brings its answer, and a typed text reaches the
 * service on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CustomerServiceChatTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Suppress("UNCHECKED_CAST")
    private fun rowTexts(list: RecyclerView, position: Int): List<String> {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return RouteHost.texts(holder.itemView)
    }

    @Test
    fun theCoinPagesButtonOpensTheChatThatAsksAndAnswers() {
        val me = BackendStandIn.signIn("service-device")
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })
        val (activity, containerId) = RouteHost.open(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        Router.navigate("/pay/buy_coin_new")
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.findFragmentById(containerId)!!.requireView()
            .findViewById<TextView>(R.id.tvCustomerService)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chat = activity.supportFragmentManager.findFragmentById(containerId) as CustomerServiceConversationUI
        val list = chat.binding!!.rvMessages
        // the service is no live member: no live preview over its messages
        assertEquals(android.view.View.GONE, chat.binding!!.livePreview.visibility)
        // the service's greeting: its questions (a QAOptionDef row)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(19, list.adapter!!.getItemViewType(0))
        assertTrue(rowTexts(list, 0).toString(), "Hi, how can we help you?" in rowTexts(list, 0))
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val questions = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.E1)!!
        questions.measure(0, 0); questions.layout(0, 0, 1000, 400)
        val first = questions.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("1.How do I buy coins?"), RouteHost.texts(first))

        // tapping the first question brings the service's answer
        first.performClick()
        idleUntil { list.adapter!!.itemCount > 1 }
        assertTrue(rowTexts(list, 0).toString(), "Open My page, tap Coins and pick a package." in rowTexts(list, 0))

        // a typed text goes to the service and shows as the member's own row
        chat.binding!!.etInput.setText("my coins are missing")
        chat.binding!!.btnSend.performClick()
        idleUntil { list.adapter!!.itemCount > 2 && chat.binding!!.etInput.text.isNullOrEmpty() }
        assertEquals(6, list.adapter!!.getItemViewType(0))
        val c = URL(BackendStandIn.base + "msg/v1/chat/list?page=1&size=20").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", UserManager.getUserToken())
        val conversation = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("list")
            .getJSONObject(0)
        assertEquals("ae3c33e53c75b1206a162eca61c2d3b7", conversation.getString("target_uid"))
        assertEquals("my coins are missing", conversation.getString("msg_preview"))
    }
}
