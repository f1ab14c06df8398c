package app.pay2

import android.app.Activity
import android.app.Application
import android.os.Looper
import api.ApiClient
import app.pay.BillingManager
import app.session2.UserManager
import app.storage2.AppEnvironment
import app.storage3.StorageConfig
import com.core.common.utils.AppContextHolder
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.zaldanor.business.pay.api.bean.ProductWrapper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * Buying coins against the backend stand-in, through the app's billing client and pay service: the coin products
 * load, the order is created on the server, Play Billing (not present under Robolectric) never connects so nothing is
 * bought, and a purchase the test hands over is reported to the server, which cannot verify it: the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CoinPurchaseTest {

    private lateinit var backend: Process
    private var port = 0

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppEnvironment.initialize(app, StorageConfig())
        port = ServerSocket(0).use { it.localPort }
        backend = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "$port")
            .directory(File(System.getProperty("user.dir"))).start()
        BufferedReader(InputStreamReader(backend.inputStream)).readLine() // "backend stand-in on ..."
        ApiClient.baseUrl = "http://127.0.0.1:$port/"
        val conn = URL("http://127.0.0.1:$port/auth/v1/device_auth").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"device_id":"coin-buyer"}""".toByteArray()) }
        val data = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("data")
        UserManager.setToken(data.getString("token"))
        UserManager.setMemberId(data.getJSONObject("member").getString("id"))
    }

    @After
    fun tearDown() {
        backend.destroy()
    }

    private fun idleUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private class Answer<T>(var done: Boolean = false, var ok: Boolean = false, var code: Int = 0, var data: T? = null)

    private fun <T> await(call: ((Boolean, Int, T?) -> Unit) -> Unit): Answer<T> {
        val answer = Answer<T>()
        call { ok, code, data -> answer.ok = ok; answer.code = code; answer.data = data; answer.done = true }
        idleUntil { answer.done }
        assertTrue("no answer from the backend", answer.done)
        return answer
    }

    /** What the billing client tells the pay flow. */
    private class Flow : BillingManager.PayCallback {
        var connected: Boolean? = null
        val handled = mutableListOf<Int>()
        override fun connectSuccess(isConnectSuccess: Boolean) { if (connected == null) connected = isConnectSuccess }
        override fun onLaunchError(errorInfo: String, isLaunchSuccess: Boolean) {}
        override fun onPurchaseHandled(code: Int, subsHistory: LocalPurchase?, data: BillingProduct, source: BillingManager.PurchaseSource?) { handled += code }
        override fun onConsumeResult(code: Int, subsHistory: LocalPurchase?, data: BillingProduct, source: BillingManager.PurchaseSource?) {}
        override fun onPayErrorCode(errorCode: String, isUI: Boolean) {}
        override fun onPayFailed() {}
    }

    @Test
    fun buyingCoinsCreatesAnOrderThatStaysUnpaid() {
        val service: PayManager = BillingPayService()
        val products = await<ProductWrapper> { done -> service.getProducts("coin", "3", "buy_coin") { ok, code, data -> done(ok, code, data) } }
        assertTrue(products.ok)
        val product = products.data?.products?.first { it.sku_type == 3 }
        assertNotNull(product)

        // The store: Play Billing does not answer under Robolectric, so the client never becomes ready and a launch buys nothing.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val billing = BillingManager(activity)
        val flow = Flow()
        billing.setListener(flow)
        billing.init()
        idleUntil { flow.connected != null }
        assertFalse(billing.isReady())

        val order = await<BillingProduct> { done ->
            service.submitGooglePay(product?.id, "0.99", 990000L, "USD", "buy_coin", products.data?.id ?: 1, "", "3", "other", "buy_coin") { ok, code, data -> done(ok, code, data) }
        }
        assertTrue(order.ok)
        val outTradeNo = order.data?.out_trade_no
        assertNotNull(outTradeNo)
        billing.launchPay(order.data, false)
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(flow.handled.isEmpty())

        // A purchase the test sets: the app reports it, and the server, which cannot verify a store purchase, keeps the order unpaid.
        val purchase = LocalPurchase().apply { orderId = "GPA.test-1"; token = "token-1"; sku = product?.id; state = LocalPurchase.State.PURCHASED }
        val result = await<Any> { done -> service.submitPurchaseResult(purchase, order.data!!, 0, 0) { ok, code, data -> done(ok, code, data) } }
        assertFalse(result.ok)
        assertEquals(50003, result.code)
        val consumed = await<Any> { done -> service.restorePurchases(purchase.orderId!!) { ok -> done(ok, 0, null) } }
        assertFalse(consumed.ok) // nothing to consume: the order is unpaid
    }
}
