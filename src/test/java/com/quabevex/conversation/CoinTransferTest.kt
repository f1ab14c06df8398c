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
 * Coin transfer (route /msg/coin_transfer, as the chat screen's transfer button opens it): an amount typed in and
 * confirmed moves the coins from the member to the other member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CoinTransferTest {

    @Before
    fun setUp() = BackendStandIn.start("--start-coins", "100")

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun coinsOf(token: String): Int {
        val c = URL(BackendStandIn.base + "pays/v1/coin_seller/get_info").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("coin")
    }

    @Test
    fun confirmedTransferMovesTheCoins() {
        val ann = BackendStandIn.device("ann-device")
        val annId = ann.getJSONObject("member").getString("id")
        BackendStandIn.signIn("bob-device")
        val bobToken = UserManager.getUserToken()!!

        val (activity, _) = RouteHost.open()
        Router.build("/msg/coin_transfer").withString("target_url", "").withString("target_name", "ann")
            .withString("target_uid", annId).navigate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CoinTransferDialog>().single()
        sheet.requireView().requireViewById<EditText>(app.ui.R.id.contentEdit).setText("30")
        sheet.requireView().requireViewById<View>(app.ui.R.id.statusText).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the transfer waits for the member's yes
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmQuitDialog>().single()
        confirm.requireView().requireViewById<View>(com.ixlazo.R.id.tvPositive).performClick()
        idleUntil { !sheet.isAdded }

        assertEquals(130, coinsOf(ann.getString("token")))
        assertEquals(70, coinsOf(bobToken))
    }
}
