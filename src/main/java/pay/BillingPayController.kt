/*
 * Runs a Google billing session that settles the purchases the billing manager reports.
 * startBilling gets a BillingManager, attaches a PayListener and initialises it. Once connected,
 * the listener either refreshes SKU details first (reBill) or goes straight to querying
 * subscription purchases. Each reported purchase goes to the coin presenter's handlePurchase. On
 * success it is consumed unless it is a subscription, and a successful consume is confirmed by
 * order id. The session ends in payRetryEnd, which destroys the manager and passes needReload and
 * the purchase to the caller's callback.
 */
package pay

import android.app.Activity
import app.pay.BillingManager
import billing.BillingChannel
import billing.Dialogs
import com.core.common.event.home.EventClosePendingDialog
import com.core.common.event.home.EventPayRetryTimer
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.zaldanor.business.pay.api.ui.coin.CoinPayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayContract
import storage.ConfigStore
import app.event.EventBusHelper
import navigation.DefaultNavigator
import pay.PayModule as PayManager
import app.payment.PayTracker
import app.payment.SkuPage
import app.pay.BillingPayService
import app.pay.PayManager as ProductService

class BillingPayController(private val activity: Activity) {

    companion object {
        private val TAG = BillingPayController::class.java.simpleName
        /**
         * Returns true only when DefaultNavigator finds none of the four dialogs, each looked up
         * by fully qualified class name; a single one found is enough to return false.
         */
        fun canShowPayDialog(): Boolean {
            return DefaultNavigator.findFragment("com.live.api.ui.dialog.DailyRewardRechargeDialog") == null
                    && DefaultNavigator.findFragment("com.zaldanor.business.pay.api.ui.dialog.PayDoubleDiscountDialog") == null
                    && DefaultNavigator.findFragment("com.zaldanor.business.pay.api.ui.dialog.PayVipDialog") == null
                    && DefaultNavigator.findFragment("com.zaldanor.business.pay.api.ui.payDialog.PaySkuMethodDialog") == null
        }
    }


    /**
     * Set by startBilling and reached by PayListener through the controller; it stays null until
     * then, so every safe call on it is skipped before startBilling runs.
     */
    private var billingSdk: BillingManager? = null
    /**
     * Presenter built with a null view, used by the listener for handlePurchase and confirm; being
     * lazy, it reads skuManager only on first use.
     */
    private val coinDialog: PayContract by lazy { CoinPayPresenter(null, skuManager) }
    private val skuManager: ProductService? by lazy { BillingPayService() }
    /**
     * Allows one retry of the product request; it is only ever cleared here, so a later failure in
     * the same controller goes straight to destroy.
     */
    private var reloadPending = true


    private fun loadSkuDetails() {
        // On success, product ids feed querySkuDetails, and that query's completion then triggers
        // the subscription purchase query.
        skuManager?.getProducts("default", "3") { success, _, response ->
            if (success) {
                // The saved entry is removed on every successful response, even when the body or
                // its product list then turns out to be null.
                ConfigStore.getInstance().remove("save_sku_details")
                response ?: return@getProducts
                val products = response.products ?: return@getProducts
                val productId = products.map { it.id }
                val productExtra = products.map { it.extra }.filter { !it.isNullOrEmpty() }
                // Ids come first, then extras, with null or empty extras and null ids dropped:
                // products (id a, extra b) and (id c, extra null) give [a, c, b].
                val skuIds = (productId + productExtra).filterNotNull()
                billingSdk?.querySkuDetails(skuIds, response.is_subs) { _, _, _ ->
                    billingSdk?.querySubsPurchases()
                }
            } else if (reloadPending) {
                // The product request is retried once before giving up
                reloadPending = false
                loadSkuDetails()
            } else {
                // After the retry also fails the manager is destroyed and the caller's callback is
                // not invoked.
                billingSdk?.destroy()
            }
        }
    }


    fun startBilling(from: String, reBill: Boolean = false, callback: ((needReload: Boolean, purchase: LocalPurchase?) -> Unit)? = null) {
        // Each call replaces billingSdk; the cast throws if the returned service is null or not a
        // BillingManager.
        billingSdk = Dialogs.getSdk().getPayService(activity, BillingChannel.GOOGLEBILLING.key) as BillingManager
        billingSdk?.setListener(PayListener(reBill, this, from,callback))
        billingSdk?.init()
    }

    /**
     * Nested rather than inner, so it reaches the controller's private members only through the
     * controller field.
     */
    class PayListener(
        private val reBill: Boolean,
        private val controller: BillingPayController,
        private val from: String,
        private val callback: ((needReload: Boolean, purchase: LocalPurchase?) -> Unit)?
    ) : BillingManager.PayCallback {
        override fun connectSuccess(success: Boolean) {
            // A failed connection does nothing further: no query runs and the callback is not
            // invoked.
            if (success) {
                if (reBill) {
                    controller.loadSkuDetails()
                } else {
                    controller.billingSdk?.querySubsPurchases()
                }
            }
        }

        override fun onLaunchError(code: String, success: Boolean) {
            PayManager.getFeatureLogger().d(TAG, "payApiResult success = $success")
        }

        override fun onPayErrorCode(code: String, success: Boolean) {
            PayManager.getFeatureLogger().d(TAG, "payGooglePayResult success = $success")
        }

        override fun onPayFailed() {

        }

        /**
         * Destroys the manager before reporting needReload and the purchase, so the callback runs
         * after the session is closed.
         */
        override fun payRetryEnd(needReload: Boolean, purchase: LocalPurchase?) {
            controller.billingSdk?.destroy()
            callback?.invoke(needReload, purchase)
        }

        override fun onPurchaseHandled(
            purchaseState: Int,
            purchase: LocalPurchase?,
            data: BillingProduct,
            purchaseSource: BillingManager.PurchaseSource?
        ) {
            PayManager.getFeatureLogger().d(TAG, "upPayResult")
            PayTracker.sendPayOrderInfo(
                failedReasonCode = purchaseState.toString(),
                orderNumber = data.out_trade_no,
                googleOrderNumber = purchase?.orderId,
                sceneName = purchaseSource?.toString(),
                succeedReferSku = SkuPage.SKU_PAY_RETRY_MANAGER.value
            )
            var purchaseSuccess = false
            // Only a purchase from the CURRENT source counts as success; any other source, null
            // included, is tracked as a retry.
            val isCurrent = purchaseSource == BillingManager.PurchaseSource.CURRENT
            if (isCurrent) {
                purchaseSuccess = true
            } else {
                PayTracker.trackPayRetry(
                    SkuPage.SKU_PAY_RETRY_MANAGER.value,
                    SkuPage.SKU_PAY_RETRY_MANAGER.valueCn,
                    from,
                    data.out_trade_no,
                    purchase?.orderId ?: "",
                    purchase?.state.toString()
                )
            }

            // 0 for a purchase of the current flow, otherwise 1
            controller.coinDialog.handlePurchase(purchase, data, if (purchaseSuccess) 0 else 1, purchaseState) { success, _, payInfo ->
                if (success) {
                    val manager = PayManager.getFeatureLogger()
                    manager.d(TAG, "upPayResult   success")
                    PayTracker.reportPayEvent(
                        orderNumber = data.out_trade_no,
                        googleOrderNumber = purchase?.orderId,
                        sceneName = purchaseSource?.toString(),
                        googleOrderStatus = payInfo?.purchaseState?.toString(),
                        productId = purchase?.sku,
                        payMethod = "3",
                        succeed = true
                    )
                    // Consumes when payInfo is null or not marked as a subscription; subscriptions
                    // are left unconsumed.
                    if (payInfo?.is_subs != true) {
                        controller.billingSdk?.consumePurchase(purchase, data, purchaseSource)
                    }
                } else {
                    val manager = PayManager.getFeatureLogger()
                    manager.d(TAG, "upPayResult   error")
                    // A failed handlePurchase result ends the session with needReload false.
                    payRetryEnd(false, purchase)
                }
            }
        }

        override fun onConsumeResult(code: Int, purchase: LocalPurchase?, data: BillingProduct, purchaseSource: BillingManager.PurchaseSource?) {
            val serviceProvider = PayManager.getFeatureLogger()
            serviceProvider.d(TAG, "consume")
            val payName = SkuPage.SKU_PAY_RETRY_MANAGER.value
            val payCnName = SkuPage.SKU_PAY_RETRY_MANAGER.valueCn
            PayTracker.trackConsumeResult(
                title = payName,
                titleCn = payCnName,
                orderNumber = data.out_trade_no,
                googleOrderNumber = purchase?.orderId ?: "",
                consumeResultCode = code,
                sceneName = purchaseSource?.toString()
            )
            // A nonzero consume code stops here: confirm and payRetryEnd do not run, so the
            // manager is not destroyed and the callback is not invoked.
            if (code != 0) return
            EventBusHelper.post(EventPayRetryTimer(1))
            val orderId = purchase?.orderId ?: ""
            // The confirm result becomes needReload; an empty id is sent when the purchase or its
            // order id is null.
            controller.coinDialog.confirm(
                orderId
            ) { res ->
                payRetryEnd(res, purchase)
                // Posted after payRetryEnd, so by then the manager is destroyed and the caller
                // notified.
                EventBusHelper.post(EventClosePendingDialog())
                PayTracker.trackPayRetryResult(
                    title = payName,
                    titleCn = payCnName,
                    referScene = from,
                    orderNumber = data.out_trade_no,
                    googleOrderNumber = purchase?.orderId ?: "",
                    retryResult = res
                )

            }
        }

    }
}
