package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import api.ApiClient
import app.session.UserManager
import com.garsavo.event.EventBannedCheck
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quabevex.conversation.dialog.CoinTransferDialog
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Conversations
import testing.serverData
import java.io.File
import java.time.Duration

/**
 * Coin transfer (a coin agent's chat -> its transfer button -> the transfer sheet): an amount typed in and confirmed
 * moves the coins from the agent to the other member; an amount beyond the balance is refused by the server, nothing
 * moves and the sheet stays open (an amount longer than an Int holds is cut to nine digits); a refused zero is a plain
 * failure, not a ban.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CoinTransferTest {

    @Before
    fun setUp() = BackendStandIn.start("--start-coins", "100", "--coin-seller", "bob-device")

    @After
    fun tearDown() = Conversations.stop()

    private fun coinsOf(token: String?) = serverData("pays/v1/coin_seller/get_info", token).getInt("coin")

    /** Bob, a coin agent (signed in), opens ann's chat and its transfer button, types [amount] and says yes; ann's login. */
    private fun transfer(amount: String): Pair<CoinTransferDialog, JSONObject> {
        val hello = Conversations.received("ann-device", "bob-device", "hi agent")
        // the member as the app keeps it from the server: a coin agent
        val seller = serverData("members/v1/info?member_id=${hello.me}", UserManager.getUserToken()).getInt("is_coin_seller")
        UserManager.saveMember(UserManager.getCurrentMember().apply { is_coin_seller = seller })
        val (activity, chat) = Conversations.chat(hello.conversationId)
        val button = chat.binding!!.flTransfer
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the chat opens the sheet a moment later
        idleUntil { activity.supportFragmentManager.fragments.any { it is CoinTransferDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CoinTransferDialog>().single()
        sheet.requireView().requireViewById<EditText>(app.ui.R.id.contentEdit).setText(amount)
        sheet.requireView().requireViewById<View>(app.ui.R.id.statusText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the transfer waits for the member's yes
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmQuitDialog>().single()
        confirm.requireView().requireViewById<View>(com.ixlazo.R.id.tvPositive).performClick()
        return sheet to hello.other
    }

    @Test
    fun confirmedTransferMovesTheCoins() {
        val (sheet, ann) = transfer("30")
        idleUntil { !sheet.isAdded }

        assertEquals(130, coinsOf(ann.getString("token")))
        assertEquals(70, coinsOf(UserManager.getUserToken()))
    }

    @Test
    fun aTransferBeyondTheBalanceIsRefusedAndTheSheetStays() {
        val (sheet, ann) = transfer("99999999999") // 11 digits: the field keeps no more than an Int holds
        assertEquals("999999999", sheet.requireView().requireViewById<EditText>(app.ui.R.id.contentEdit).text.toString())
        // the server's answer (the stand-in logs each request it answered)
        val log = File(System.getProperty("java.io.tmpdir"), "backend-stand-in-${BackendStandIn.port}.log")
        idleUntil { log.readText().contains("do_transfer") }
        Thread.sleep(200) // the log line is written as the answer goes out: let it reach the app
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(sheet.isAdded) // the member may type a smaller amount
        assertEquals(100, coinsOf(ann.getString("token")))
        assertEquals(100, coinsOf(UserManager.getUserToken()))
    }

    class BanWatch {
        var banned = false

        @Subscribe
        fun on(event: EventBannedCheck) {
            banned = true
        }
    }

    @Test
    fun aZeroTransferIsRefusedAsAFailureNotABan() {
        val watch = BanWatch().also { EventBus.getDefault().register(it) }
        val (sheet, ann) = transfer("0")
        // the server's refusal has passed the app's error-code handler: its call is done
        val log = File(System.getProperty("java.io.tmpdir"), "backend-stand-in-${BackendStandIn.port}.log")
        idleUntil { log.readText().contains("do_transfer") }
        idleUntil { (ApiClient.retrofit.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        EventBus.getDefault().unregister(watch)

        assertFalse(watch.banned)
        assertTrue(sheet.isAdded)
        assertEquals(100, coinsOf(ann.getString("token")))
    }
}
