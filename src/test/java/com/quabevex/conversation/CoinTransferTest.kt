package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.session2.UserManager
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quabevex.conversation.dialog.CoinTransferDialog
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
import testing.serverData
import java.io.File

/**
 * Coin transfer (route /msg/coin_transfer, as the chat screen's transfer button opens it): an amount typed in and
 * confirmed moves the coins from the member to the other member; an amount beyond the balance is refused by the server,
 * nothing moves and the sheet stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CoinTransferTest {

    @Before
    fun setUp() = BackendStandIn.start("--start-coins", "100")

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun coinsOf(token: String?) = serverData("pays/v1/coin_seller/get_info", token).getInt("coin")

    /** Bob (signed in) opens the transfer sheet for ann (as the chat's transfer button does), types [amount] and says yes. */
    private fun transfer(ann: JSONObject, amount: String): CoinTransferDialog {
        BackendStandIn.signIn("bob-device")
        val (activity, _) = RouteHost.open()
        Router.build("/msg/coin_transfer").withString("target_url", "").withString("target_name", "ann")
            .withString("target_uid", ann.getJSONObject("member").getString("id")).navigate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CoinTransferDialog>().single()
        sheet.requireView().requireViewById<EditText>(app.ui.R.id.contentEdit).setText(amount)
        sheet.requireView().requireViewById<View>(app.ui.R.id.statusText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the transfer waits for the member's yes
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmQuitDialog>().single()
        confirm.requireView().requireViewById<View>(com.ixlazo.R.id.tvPositive).performClick()
        return sheet
    }

    @Test
    fun confirmedTransferMovesTheCoins() {
        val ann = BackendStandIn.device("ann-device")
        val sheet = transfer(ann, "30")
        idleUntil { !sheet.isAdded }

        assertEquals(130, coinsOf(ann.getString("token")))
        assertEquals(70, coinsOf(UserManager.getUserToken()))
    }

    @Test
    fun aTransferBeyondTheBalanceIsRefusedAndTheSheetStays() {
        val ann = BackendStandIn.device("ann-device")
        val sheet = transfer(ann, "500")
        // the server's answer (the stand-in logs each request it answered)
        val log = File(System.getProperty("java.io.tmpdir"), "backend-stand-in-${BackendStandIn.port}.log")
        idleUntil { log.readText().contains("do_transfer") }
        Thread.sleep(200) // the log line is written as the answer goes out: let it reach the app
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(sheet.isAdded) // the member may type a smaller amount
        assertEquals(100, coinsOf(ann.getString("token")))
        assertEquals(100, coinsOf(UserManager.getUserToken()))
    }
}
