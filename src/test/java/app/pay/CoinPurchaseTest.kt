package app.pay

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.pay.BillingManager
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.zaldanor.business.pay.api.bean.ProductWrapper
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Buying coins against the backend stand-in, through the app's billing client and pay service: the coin products
 * load, the order is created on the server, Play Billing (not present under Robolectric) never connects so nothing is
 * bought, and a purchase the test hands over is reported to the server, which cannot verify it: the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CoinPurchaseTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.signIn("coin-buyer")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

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
