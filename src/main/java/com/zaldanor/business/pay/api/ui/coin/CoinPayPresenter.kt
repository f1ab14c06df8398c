/*
 * Runs a coin and subscription purchase screen on top of a billing manager from the GOOGLEBILLING
 * channel and a server-side PayManager. reportEvent fetches the product list from the server. On
 * first success it calls showProducts, which registers a PayFlowCallback and starts the billing
 * connection; connectSuccess then calls loadProducts to fill in store prices before the list is
 * shown. A purchase runs from showProductDetail (server order, then launchPay) to
 * onPurchaseHandled (server report), then consumePurchase and onConsumeResult (confirm). A timeout
 * message on the main looper shows a pending dialog if confirmation is late. release detaches the
 * view and service, so any later callback stops at the null checks.
 */
package com.zaldanor.business.pay.api.ui.coin

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.pay.BillingManager
import com.core.common.event.EventExitBuyCoin
import com.core.common.event.home.EventClosePendingDialog
import com.core.common.event.home.EventPayRetryTimer
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.business.pay.api.bean.CustomPayRequest
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.bean.TaskRegisterRequest
import com.zaldanor.business.pay.api.ui.dialog.BuyPendingDialog
import storage.ConfigStore
import app.event.EventBusHelper
import app.util.JsonUtils
import navigation.DefaultNavigator
import billing.BillingChannel
import billing.Dialogs
import pay.PayModule
import app.ui.res.PayStrings
import app.pay.PayManager
import app.payment.FeatureEntry
import app.payment.PayTracker
import app.recharge.ChatRecharge
import text.isNullLiteral

/**
 * view and service are vars so that release can null them; every use goes through a safe call, so
 * after release those calls are skipped.
 */
class CoinPayPresenter(private var view: PayUiView?, private var service: PayManager?) : PayContract {

    /**
     * Set by connectSuccess and cleared by release. reportEvent uses it to choose between
     * refreshing prices directly and setting up billing first; onResume uses it to gate the
     * subscription query.
     */
    private var connected: Boolean = false

    /**
     * Assigned only in showProducts; until then launchPay, querySkuDetails and consumePurchase
     * calls are skipped.
     */
    private var billingService: BillingManager? = null

    /**
     * Set true right after launchPay, and false again in onPayFailed or when timeout message 1
     * fires. While it is true, onResume does not query subscription purchases.
     */
    private var purchaseInProgress: Boolean = false

    private var productWrapper: ProductWrapper? = null

    /**
     * The flag behind isPaying and setLoadingState. It is set after the first user cancel, so the
     * cancel task is registered at most once per presenter.
     */
    private var cancelHandled: Boolean = false

    /**
     * Allows exactly one automatic retry of the product-list request before the reload view is
     * shown.
     */
    private var firstLoad: Boolean = true

    /**
     * Overwritten by reportEvent and passed on to createOrder as the order source.
     */
    private var source: String? = "other"

    /**
     * The last product passed to showProductDetail. Every tracking call reads it, so callbacks for
     * history purchases report this product's fields, or nulls if none was chosen.
     */
    private var selectedProduct: Product? = null

    /**
     * The order built from the server's create-order response; launchPay receives it, and its
     * out_trade_no feeds the error and launch tracking.
     */
    private var pendingProduct: BillingProduct? = null

    /**
     * Bound to the main looper, so handleMessage runs on the main thread, where the view and
     * dialogs are used.
     */
    private val timeoutHandler = PayTimeoutHandler(Looper.getMainLooper())

    // Message 1 fires when the purchase result has not arrived in time and shows the pending dialog.
    private inner class PayTimeoutHandler(looper: Looper) : Handler(looper) {

        // Messages other than 1 are ignored. It resets the same state as onPayFailed and opens the
        // pending dialog, whose callback closes the view's dialog. It also posts
        // EventPayRetryTimer(0), while a successful consume posts 1.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                view?.hideLoading()
                purchaseInProgress = false
                ChatRecharge.hideFeedback()
                DefaultNavigator.showDialog(BuyPendingDialog.newInstance(view?.skuName?.valueCn) {
                    view?.closeDialog()
                })
                EventBusHelper.post(EventPayRetryTimer(0))
            }
        }
    }

    /**
     * Registered as the billing listener in showProducts. It keeps the wrapper given there so that
     * a failed connection can still show the list, without store prices.
     */
    private inner class PayFlowCallback(private val wrapper: ProductWrapper?) : BillingManager.PayCallback {

        override fun onConsumeResult(
            code: Int,
            purchase: LocalPurchase?,
            data: BillingProduct,
            purchaseSource: BillingManager.PurchaseSource?,
        ) {
            // Only code 0 continues past the tracking; for any other code nothing else happens
            // here.
            PayModule.logger().d(logTag, "consume")

            PayTracker.trackConsumeResult(
                view?.skuName?.value,
                view?.skuName?.valueCn,
                data.out_trade_no,
                purchase?.orderId ?: "",
                code,
                purchaseSource?.toString()
            )
            if (code == 0) {

                EventBusHelper.post(EventPayRetryTimer(1))
                // Confirms with the store order id, or an empty string when purchase is null. If
                // service is already null, restorePurchases is not called and this callback never
                // runs.
                confirm(purchase?.orderId ?: "") {
                    if (it) {
                        if (purchaseSource == BillingManager.PurchaseSource.CURRENT) {
                            // Cancels the pending timeout, so the pending dialog does not appear
                            // after a confirmed current purchase.
                            timeoutHandler.removeMessages(1)
                            EventBusHelper.post(EventClosePendingDialog())
                            ToastUtils.showTextToast(view?.activity?.getString(PayStrings.payConfirmSuccess))
                            view?.closeDialog()
                        }
                    }

                    // History purchases are tracked with the confirm result, whether true or
                    // false.
                    if (purchaseSource == BillingManager.PurchaseSource.HISTORY) {
                        PayTracker.trackPayRetryResult(
                            view?.skuName?.value,
                            view?.skuName?.valueCn,
                            "",
                            data.out_trade_no,
                            purchase?.orderId ?: "",
                            it
                        )
                    }

                    // Used as the common reset in every case: it hides loading, clears
                    // purchaseInProgress and hides the feedback.
                    onPayFailed()
                }
            }
        }

        override fun onPayFailed() {
            view?.hideLoading()
            purchaseInProgress = false
            ChatRecharge.hideFeedback()
        }

        /**
         * The count string is built by concatenation. With sku_count 100 and present_count 20 it
         * is "120"; with no selected product it is "null". sku_type 3 maps to "coin", 12 to
         * "svip", and anything else, null included, to "vip".
         */
        override fun onPayErrorCode(code: String, success: Boolean) {
            PayModule.logger().d(logTag, "payGooglePayResult success = $success")
            PayTracker.reportPayEvent(
                ("" + (selectedProduct?.sku_count?.plus(selectedProduct?.present_count ?: 0))),
                success, failedReasonCode = code,
                paymentAmount = selectedProduct?.googlePriceAmountMicros?.toFloat(),
                currencyCode = selectedProduct?.googlePriceCurrencyCode,
                orderNumber = pendingProduct?.out_trade_no, succeedReferSku = view?.skuName?.value,
                payObjectType = if (selectedProduct?.sku_type == 3) "coin" else if (selectedProduct?.sku_type == 12) "svip" else "vip",
                productId = selectedProduct?.id,
                payMethod = "3"
            )
            // Only the first "1user_canceled" while cancelHandled is false triggers this.
            // setLoadingState(true) makes isPaying return true, so later cancels only get tracked.
            if (code == "1user_canceled" && !isPaying()) {
                setLoadingState(true)
                showMessage("cashier_desk")
            }
        }

        override fun payRetryEnd(success: Boolean, purchase: LocalPurchase?) {
            // Delegates to the interface's default implementation.
            super.payRetryEnd(success, purchase)
        }

        /**
         * The flag is written through the outer reference because the parameter shadows the field.
         */
        override fun connectSuccess(connected: Boolean) {
            if (connected) {
                this@CoinPayPresenter.connected = true
                // When connected, it checks existing subscription purchases before pricing the
                // list.
                billingService?.querySubsPurchases()
                loadProducts()
            } else {
                this@CoinPayPresenter.connected = false
                // Shows the wrapper received at registration, whose products have no store prices
                // filled in.
                view?.showProductList(wrapper)
            }
        }

        override fun onLaunchError(code: String, success: Boolean) {
            PayModule.logger().d(logTag, "payApiResult success = $success")
            // Reports the launch outcome with the selected product's fields; the UI is left
            // unchanged.
            PayTracker.startPay(
                ("" + (selectedProduct?.sku_count?.plus(selectedProduct?.present_count ?: 0))),
                success, code, selectedProduct?.price, selectedProduct?.payment_dollar,
                selectedProduct?.googlePriceAmountMicros?.toFloat(),
                selectedProduct?.googlePriceCurrencyCode,
                pendingProduct?.out_trade_no, view?.skuName?.value,
                if (selectedProduct?.sku_type == 3) "coin" else if (selectedProduct?.sku_type == 12) "svip" else "vip",
                selectedProduct?.id,
                "3"
            )
        }

        override fun onPurchaseHandled(
            code: Int,
            purchase: LocalPurchase?,
            data: BillingProduct,
            purchaseSource: BillingManager.PurchaseSource?,
        ) {
            PayModule.logger().d(logTag, "upPayResult")
            PayTracker.sendPayOrderInfo(
                ("" + (selectedProduct?.sku_count?.plus(selectedProduct?.present_count ?: 0))),
                "" + code,
                selectedProduct?.price,
                selectedProduct?.payment_dollar,
                selectedProduct?.googlePriceAmountMicros?.toFloat(),
                selectedProduct?.googlePriceCurrencyCode,
                data.out_trade_no,
                purchase?.orderId, purchaseSource?.toString(),
                view?.skuName?.value,
                if (selectedProduct?.sku_type == 3) "coin" else if (selectedProduct?.sku_type == 12) "svip" else "vip",
                selectedProduct?.id,
                "3"
            )
            // A current purchase shows the result-loading text. Any other source, null included,
            // is tracked as a retry with the purchase state.
            if (purchaseSource == BillingManager.PurchaseSource.CURRENT) {
                view?.showLoading(view?.activity?.getString(PayStrings.payResultLoading))
            } else {
                PayTracker.trackPayRetry(
                    view?.skuName?.value, view?.skuName?.valueCn,
                    "", data.out_trade_no, purchase?.orderId ?: "", "" + purchase?.state
                )
            }
            // The retry flag is 0 for a current purchase and 1 for every other source, null
            // included.
            handlePurchase(purchase, data, if (purchaseSource == BillingManager.PurchaseSource.CURRENT) 0 else 1, code,
                { success, resultCode, payResult ->
                    if (success) {
                        PayModule.logger().d(logTag, "upPayResult success")
                        PayTracker.reportPayEvent(
                            ("" + (selectedProduct?.sku_count?.plus(selectedProduct?.present_count ?: 0))),
                            true,
                            paymentAmount = selectedProduct?.googlePriceAmountMicros?.toFloat(),
                            currencyCode = selectedProduct?.googlePriceCurrencyCode,
                            orderNumber = data.out_trade_no, googleOrderNumber = purchase?.orderId,
                            succeedReferSku = view?.skuName?.value, googleOrderStatus = payResult?.purchaseState?.toString(),
                            payObjectType = if (selectedProduct?.sku_type == 3) "coin" else if (selectedProduct?.sku_type == 12) "svip" else "vip",
                            productId = selectedProduct?.id,
                            payMethod = "3"
                        )
                        // A subscription ends here with a toast and a reset, without a consume.
                        if (payResult?.is_subs == true) {
                            ToastUtils.showTextToast(view?.activity?.getString(PayStrings.subscribeSuccess))
                            onPayFailed()
                        } else {
                            // A null payResult also takes this branch, because null != 0. A
                            // current purchase that is not in state 0 fires the timeout message at
                            // once, which shows the pending dialog.
                            if (payResult?.purchaseState != 0) {
                                if (purchaseSource == BillingManager.PurchaseSource.CURRENT) {
                                    timeoutHandler.removeMessages(1)
                                    // removeMessages before sending keeps at most one timeout
                                    // message queued.
                                    timeoutHandler.sendEmptyMessage(1)
                                }
                            } else {
                                // For state 0 the purchase is consumed. For a current purchase,
                                // the pending dialog appears after 7000 ms unless onConsumeResult
                                // cancels the message first.
                                billingService?.consumePurchase(purchase, data, purchaseSource)
                                if (purchaseSource == BillingManager.PurchaseSource.CURRENT) {
                                    timeoutHandler.removeMessages(1)
                                    timeoutHandler.sendEmptyMessageDelayed(1, 7000)
                                }
                            }
                        }
                    } else {
                        PayModule.logger().d(logTag, "upPayResult error")
                        onPayFailed()
                    }
                })
        }
    }

    override fun confirm(googleId: String, callback: (Boolean) -> Unit) {
        service?.restorePurchases(googleId, callback)
    }

    override fun handlePurchase(
        purchase: LocalPurchase?, billingProduct: BillingProduct, retry: Int, responseCode: Int?,
        callback: (Boolean, Int, BillingPayResult?) -> Unit,
    ) {
        // The callback's Boolean drives the consume or pending decision in onPurchaseHandled; it
        // does not run once service is null.
        service?.submitPurchaseResult(purchase, billingProduct, retry, responseCode, callback)
    }

    override fun submitCustomPay(request: CustomPayRequest?, callback: (Boolean, Int?, BillingProduct?) -> Unit) {
        service?.submitCustomPay(request, callback)
    }

    override fun showToast(type: String?) {
        // Loads a banner position rather than a toast. "coinCenter" uses loadCoinCenter, and every
        // other type, null included, uses loadPayHalf. The banner shows only on success with a
        // non-null position.
        if (type == "coinCenter") {
            service?.loadCoinCenter { isSuccess, position ->
                if (isSuccess && position != null) {
                    view?.showBanner(position)
                }
            }
        } else {
            service?.loadPayHalf { isSuccess, position ->
                if (isSuccess && position != null) {
                    view?.showBanner(position)
                }
            }
        }
    }

    override fun showProducts(wrapper: ProductWrapper?) {
        productWrapper = wrapper
        // Stores the wrapper as JSON under "save_custom_config"; reportEvent writes the same key
        // on later refreshes.
        ConfigStore.getInstance().putString("save_custom_config", JsonUtils.toJson(wrapper))
        ChatRecharge.beginRecharge()
        // The "as" cast throws a ClassCastException if the SDK returns another service type.
        val manager = Dialogs.getSdk()
            .getPayService(view?.activity, BillingChannel.GOOGLEBILLING.key) as BillingManager
        val billingManager = manager
        billingService = billingManager
        // The listener is set before init, so connectSuccess reaches this callback.
        billingManager.setListener(PayFlowCallback(wrapper))
        billingManager.init()
    }

    override fun isPaying(): Boolean {
        // Returns the cancel flag set through setLoadingState.
        return cancelHandled
    }

    override fun setLoadingState(loading: Boolean) {
        cancelHandled = loading
    }

    override fun showMessage(body: String?) {
        // Only two wrapper actions register a task. "call_not_enough" uses "match" when the pay
        // event name equals the RANDOM_VIDEO value, and "live_1v1" otherwise.
        // "send_msg_not_enough" uses "send_msg". Any other action does nothing.
        if (productWrapper?.action == "call_not_enough"
        ) {
            service?.registerTask(
                TaskRegisterRequest(
                    body, if (PayTracker.getPayEventName() == FeatureEntry.RANDOM_VIDEO.value) {
                        "match"
                    } else {
                        "live_1v1"
                    }
                )
            )
        } else if (productWrapper?.action == "send_msg_not_enough") {
            service?.registerTask(TaskRegisterRequest(body, "send_msg"))
        }
    }

    /** The pages' name for starting the purchase of [product]. */
    fun purchase(product: Product) = showProductDetail(product)

    /**
     * Stores the product first, so later tracking refers to it, and stops with a toast when
     * isNullLiteral accepts its store price. Otherwise it shows loading and creates a server
     * order. The wrapper id goes in as productType, and sku_type is sent via toString, which gives
     * "null" when it is absent.
     */
    override fun showProductDetail(product: Product) {
        selectedProduct = product
        val id: String = product.id ?: ""
        val productExtra = selectedProduct?.product_extra
        val googlePrice = selectedProduct?.googlePrice
        val googlePriceAmountMicros = selectedProduct?.googlePriceAmountMicros
        val googlePriceCurrencyCode = selectedProduct?.googlePriceCurrencyCode
        if (isNullLiteral(
                googlePrice
            )
        ) {
            ToastUtils.showResToast(PayStrings.priceUnavailable)
            return
        }
        view?.showLoading()
        createOrder(
            id,
            googlePrice,
            googlePriceAmountMicros,
            googlePriceCurrencyCode,
            PayTracker.getPaySceneName(),
            productWrapper?.id,
            productExtra,
            selectedProduct?.sku_type.toString(),
            source,
            PayTracker.getPayEventName(),
        ) { success, _, data ->

            if (success) {
                PayModule.logger().d(logTag, "do server order success")
                // The product id is non-null, so a null response or subscription always takes this
                // branch, with product_id and out_trade_no set to "".
                if (data?.subscription?.product_uuid != id) {
                    val productOrder = BillingProduct()
                    productOrder.product_id = data?.product_id ?: ""
                    productOrder.out_trade_no = data?.out_trade_no ?: ""
                    productOrder.price = googlePrice
                    productOrder.subscription = data?.subscription
                    pendingProduct = productOrder
                    billingService?.launchPay(pendingProduct, productWrapper?.is_subs)
                    purchaseInProgress = true
                    ChatRecharge.showFeedback()
                } else if (data?.subscription?.sub_state == "SUBSCRIPTION_STATE_ACTIVE" || data?.subscription?.sub_state == "SUBSCRIPTION_STATE_CANCELED") {
                    // The product is already subscribed: tell the user instead of ordering again.
                    DefaultNavigator.showDialog(
                        ConfirmQuitDialog.newInstance(
                            null,
                            AppContextHolder.getContext().getString(PayStrings.alreadySubscribed),
                            null,
                            AppContextHolder.getContext().getString(PayStrings.confirmButton),
                            true, cancelable = false, callback = {}
                        )
                    )
                    view?.hideLoading()
                    return@createOrder
                } else {
                    val productOrder = BillingProduct()
                    productOrder.product_id = data?.product_id ?: ""
                    productOrder.out_trade_no = data?.out_trade_no ?: ""
                    productOrder.price = googlePrice
                    productOrder.subscription = data?.subscription
                    pendingProduct = productOrder
                    billingService?.launchPay(pendingProduct, productWrapper?.is_subs)
                    purchaseInProgress = true
                    ChatRecharge.showFeedback()
                }

            } else {
                // On a server order failure only the loading is hidden; no toast is shown.
                PayModule.logger().d(logTag, "do server order error")
                view?.hideLoading()
            }
        }
    }

    override fun reportEvent(from: String?, scene: Int?, source: String?) {
        PayModule.logger().e(logTag, "init:: ")
        // Kept for createOrder. A null scene is sent as the string "null".
        this.source = source
        view?.showLoading()
        service?.getProducts(from, scene.toString(), source) { isSuccess, code, wrapper ->
            view?.hideLoading()
            // A failure or an empty product list retries once through the recursion. After that,
            // the reload view is shown and the error is tracked with whether a wrapper came back.
            if (!isSuccess || wrapper?.products.isNullOrEmpty()) {
                if (firstLoad) {
                    firstLoad = false
                    reportEvent(from, scene, source)
                } else {
                    view?.showReload()
                    PayTracker.trackPageError(
                        view?.skuName?.value,
                        view?.skuName?.valueCn,
                        "product_list_interface_error",
                        code,
                        wrapper != null
                    )
                }
            } else {
                // Once billing is connected, the list is repriced without creating another billing
                // manager. Before that, showProducts sets up billing, and connectSuccess calls
                // loadProducts.
                if (connected) {
                    productWrapper = wrapper
                    ConfigStore.getInstance()
                        .putString("save_custom_config", JsonUtils.toJson(wrapper))
                    loadProducts()
                } else {
                    wrapper?.let { showProducts(it) }
                }
            }
        }
    }

    fun createOrder(
        productId: String, price: String?, priceMicros: Long?,
        priceCurrencyCode: String?, payScene: String?, productType: Int?,
        productExtra: String?, skuType: String?, source: String?, eventName: String?,
        callback: (Boolean, Int, BillingProduct?) -> Unit,
    ) {
        // Forwards every argument unchanged; the callback gets the created order and is not called
        // when service is null.
        service?.submitGooglePay(
            productId, price, priceMicros, priceCurrencyCode, payScene,
            productType, productExtra, skuType, source, eventName, callback
        )
    }

    override fun release() {
        // The view and service are cleared first, so callbacks that arrive later touch neither the
        // UI nor the server. selectedProduct and pendingProduct are kept.
        service = null
        view = null
        billingService?.destroy()
        connected = false
        // Drops a queued timeout so the pending dialog cannot open after the screen is released.
        timeoutHandler.removeMessages(1)
        ChatRecharge.endRecharge()
        ChatRecharge.hideFeedback()
        EventBusHelper.post(EventExitBuyCoin())
    }

    override fun onResume() {
        // Rechecks subscription purchases on return, only while connected and with no purchase of
        // this screen under way.
        if (!purchaseInProgress && connected) {
            billingService?.querySubsPurchases()
        }
    }

    // Queries store prices for all product and svip ids, then shows the product list.
    fun loadProducts() {
        // Returns before showing loading when the wrapper or its product list is null.
        val products = (productWrapper?.products ?: return)

        // Ids come from product ids and non-empty extra values, with duplicates removed. For
        // products a and b with extras "" and "a_init", the list is [a, b, a_init].
        val skuIds = (
            products.map { it.id } +
                products.map { it.extra }.filter { it.isNullOrEmpty().not() }
            ).filterNotNull().distinct().toMutableList()

        // Svip ids are appended after the distinct step, so they may repeat ids that are already
        // in the list.
        if (!productWrapper?.svip_products.isNullOrEmpty()) {

            productWrapper?.svip_products?.let { svipProducts ->
                skuIds.addAll(
                    (svipProducts.map { it.id } +
                        svipProducts.map { it.extra }.filter { it.isNullOrEmpty().not() }).filterNotNull()
                )
            }
        }

        view?.showLoading()

        billingService?.querySkuDetails(skuIds, productWrapper?.is_subs) { isSuccess, code, map ->
            view?.hideLoading()
            if (isSuccess) {
                for (product in products) {
                    // googlePrice, amount and currency come from the id's entry, and
                    // googleInitPrice from the extra's entry. A missing entry leaves the field
                    // null.
                    product.googlePrice = map?.get(product.id)?.price
                    product.googleInitPrice = map?.get(product.extra)?.price
                    product.googlePriceAmountMicros = map?.get(product.id)?.price_amount_micros
                    product.googlePriceCurrencyCode = map?.get(product.id)?.price_currency_code
                }
                val subsProducts = productWrapper?.svip_products ?: emptyList()
                for (product in subsProducts) {
                    product.googlePrice = map?.get(product.id)?.price
                    product.googleInitPrice = map?.get(product.extra)?.price
                    product.googlePriceAmountMicros = map?.get(product.id)?.price_amount_micros
                    product.googlePriceCurrencyCode = map?.get(product.id)?.price_currency_code
                }
                PayTracker.trackPayPriceList(
                    products.map { it.currency_price }.toString(),
                    products.map { it.googlePrice }.toString()
                )
            } else {
                // On a failed query the prices stay as they were, and the list is still shown
                // below.
                PayTracker.trackPageError(
                    view?.skuName?.value,
                    view?.skuName?.valueCn,
                    "google_interface_error",
                    code,
                    !map.isNullOrEmpty()
                )
            }

            PayModule.logger().d(logTag, "showProductList :: $products")
            // Runs on success and on failure alike, so the list always replaces the loading state.
            view?.showProductList(productWrapper)
        }
    }

    companion object {

        /**
         * The class's simple name, "CoinPayPresenter", which tags every log line here.
         */
        private val logTag: String = CoinPayPresenter::class.java.simpleName
    }
}
