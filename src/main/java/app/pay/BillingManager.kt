/*
 * Wraps a Google Play BillingClient for one Activity to load product prices, launch purchases,
 * pick up unfinished purchases and consume them, and reports every outcome to a PayCallback.
 * init() must run first, because it builds the client, installs the purchase-update listener and
 * starts the connection; before that, isReady() is false and most entry points do nothing.
 * Purchase updates and purchase queries both go through handlePurchases, which compares each
 * purchase's order number with currentProduct and so tells the current order apart from older
 * ones. Product queries, the flow launch and consumption each keep their own retry counter, which
 * allows two retries before giving up, and a disconnected service goes through reconnectAndRun
 * instead.
 */
package app.pay

import android.app.Activity
import app.billing.BillingRetryTracker
import storage.ConfigStore
import app.service.PayService
import app.toast.ToastStrings
import app.session.UserManager
import app.util.JsonUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.core.common.utils.ToastUtils
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.google.gson.reflect.TypeToken
import taskqueue.MainThread
import text.isNullLiteral

/**
 * The activity supplies the context for the client in init and is the host for launchBillingFlow;
 * when it is null no client is built and launchPay never gets a launch result.
 */
class BillingManager(private val activity: Activity?) : PayService {

    companion object {
        private val TAG = BillingManager::class.java.simpleName
    }

    /**
     * CURRENT marks a callback about currentProduct's own order; HISTORY marks an unacknowledged
     * purchase whose order number differs from it.
     */
    enum class PurchaseSource {
        CURRENT,
        HISTORY
    }

    /**
     * Stays null until init() builds it, so every use goes through ?. and isReady() gates the
     * public calls.
     */
    private var billingClient: BillingClient? = null
    private var listener: PayCallback? = null
    /**
     * Set by launchPay and read later by handlePurchases to decide whether an incoming purchase
     * belongs to the order being paid.
     */
    private var currentProduct: BillingProduct? = null
    /**
     * Each counter runs from 1 to 3: a failure seen at 1 or 2 triggers a retry and an increment, a
     * failure at 3 resets it to 1 and reports the failure, so each operation gets at most three
     * attempts.
     */
    private var skuRetryCount = 1
    private var payRetryCount = 1
    private var consumeRetryCount = 1

    /**
     * Only payRetryEnd has a default body; an implementer must supply all the other methods.
     */
    interface PayCallback {
        fun connectSuccess(isConnectSuccess: Boolean)
        fun onLaunchError(errorInfo: String, isLaunchSuccess: Boolean)
        fun payRetryEnd(isPayEnd: Boolean, subsHistory: LocalPurchase? = null) {}
        fun onPurchaseHandled(code: Int, subsHistory: LocalPurchase?, data: BillingProduct, source: PurchaseSource?)
        fun onConsumeResult(code: Int, subsHistory: LocalPurchase?, data: BillingProduct, source: PurchaseSource?)
        fun onPayErrorCode(errorCode: String, isUI: Boolean)
        fun onPayFailed()
    }

    fun setListener(listener: PayCallback) {
        this.listener = listener
    }

    /**
     * currentProduct is replaced before the readiness check, so even when the client is not ready,
     * later purchase updates are matched against this product. The query asks only for this one
     * product id, with an empty id when data has none.
     */
    override fun launchPay(data: BillingProduct?, isSubs: Boolean?) {
        currentProduct = data
        if (isReady()) {
            val productId = currentProduct?.product_id ?: ""
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(if (isSubs == true) "subs" else "inapp") // BillingClient.ProductType.INAPP for one-time products, BillingClient.ProductType.SUBS for subscriptions
                                .build()
                        )
                    )
                    .build()
            billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                onProductDetailsResult(data, isSubs, billingResult, productDetailsList)
            }
        } else {
            PayLogHolder.logger.error(TAG, "Service not linked")
        }
    }

    private fun onProductDetailsResult(
        data: BillingProduct?,
        isSubs: Boolean?,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // The result is handled on the main thread because it may launch the billing UI and show
        // toasts.
        MainThread.runOnMainThread {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.size > 0) {
                //重置重试机制
                payRetryCount = 1
                // Only the first returned details are used, since a single product id was
                // requested.
                val productDetails = productDetailsList[0]
                PayLogHolder.logger.debug(
                    TAG,
                    "queryProductDetailsAsync :: skuDetail = $productDetails"
                )
                val subscription = data?.subscription
                // Three flow shapes: a subscription change when a subscription that is not expired
                // is known, a new subscription, or a one-time purchase. In both subscription cases
                // the user id goes in the account id and out_trade_no in the profile id.
                val billingFlowBuilder = productDetails?.let {
                    val productId = currentProduct?.out_trade_no ?: ""
                    if (isSubs == true && subscription != null && subscription.sub_state != "SUBSCRIPTION_STATE_EXPIRED") { //之前已有订阅
                        val purchaseTokenStr = subscription.purchase_token ?: ""
                        // Takes the offer token of the first subscription offer, or an empty
                        // string when there are no offers.
                        val offerToken = it.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                        val productDetailsParamsList = listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(it)
                                .setOfferToken(offerToken)
                                .build()
                        )
                        // Replaces the old subscription's purchase token with CHARGE_FULL_PRICE.
                        BillingFlowParams.newBuilder()
                            .setObfuscatedAccountId(UserManager.userId ?: "")
                            .setObfuscatedProfileId(productId)
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setSubscriptionUpdateParams(
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(purchaseTokenStr)
                                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                                    .build()
                            )
                            .build()
                    } else if (isSubs == true) {
                        val offerToken = it.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                        BillingFlowParams.newBuilder()
                            .setObfuscatedAccountId(UserManager.userId ?: "")
                            .setObfuscatedProfileId(productId)
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(it)
                                        .setOfferToken(offerToken)
                                        .build()
                                )
                            )
                            .build()
                    } else {
                        // For one-time products, out_trade_no goes in the account id and no
                        // profile id is set; handlePurchases reads it back from there.
                        BillingFlowParams.newBuilder()
                            .setObfuscatedAccountId(productId)
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(it)
                                        .build()
                                )
                            )
                            .build()
                    }
                }
                // Null when the activity, the flow parameters or the client is missing, and null
                // then counts as a failed launch below.
                val responseCode =
                    activity?.let { act -> billingFlowBuilder?.let { billingClient?.launchBillingFlow(act, it)?.responseCode } }
                // A successful launch is still reported through onLaunchError, with the code and
                // true.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    payRetryCount = 1
                    listener?.onLaunchError("$responseCode", true)
                } else {
                    PayLogHolder.logger.warnRemote(
                        TAG,
                        "launchBillingFlow :: code = $responseCode retryCountPay = $payRetryCount",
                        false
                    )
                    // Example: the first failure at count 1 retries with count 2, the second
                    // retries with count 3, and the third resets to 1 and shows the pay-failed
                    // toast. Each retry runs the product query again as well.
                    if (payRetryCount <= 2) {
                        BillingRetryTracker.reportRetry(
                            "pay_launchBillingFlow",
                            responseCode,
                            payRetryCount
                        )
                        payRetryCount++
                        launchPay(data, isSubs)
                    } else {
                        payRetryCount = 1
                        listener?.onLaunchError("$responseCode", false)
                        ToastUtils.showResToastDefault(ToastStrings.PAY_FAILED)
                        listener?.onPayFailed()
                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                // A lost connection does not use payRetryCount: the whole launchPay is rerun only
                // after a reconnect reports success.
                reconnectAndRun("pay_querySkuDetailsAsync", billingResult.responseCode) {
                    launchPay(data, isSubs)
                }
            } else {
                PayLogHolder.logger.warnRemote(
                    TAG,
                    "querySkuDetailsAsync :: code = ${billingResult.responseCode} retryCountPay = $payRetryCount",
                    false
                )
                // Shares payRetryCount with the launch failures above, so query and launch
                // failures draw on the same budget.
                if (payRetryCount <= 2) {
                    BillingRetryTracker.reportRetry(
                        "pay_querySkuDetailsAsync",
                        billingResult.responseCode,
                        payRetryCount
                    )
                    payRetryCount++
                    launchPay(data, isSubs)
                } else {
                    payRetryCount = 1
                    listener?.onLaunchError("${billingResult.responseCode}", false)
                    ToastUtils.showResToastDefault(ToastStrings.PAY_FAILED)
                    listener?.onPayFailed()
                }
            }
        }
    }


    /**
     * Starts a two-step scan for purchases still open on the Play side: subscriptions first, then
     * one-time products from inside the callback.
     */
    fun querySubsPurchases() {
        if (isReady()) {
            //查询订阅情况
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS) // BillingClient.ProductType.INAPP for one-time products, BillingClient.ProductType.SUBS for subscriptions
                    .build()
            ) { billingResult, purchasesResult ->
                onSubsPurchasesQueried(billingResult, purchasesResult)
            }
        }
    }

    private fun onSubsPurchasesQueried(billingResult: BillingResult, purchasesResult: List<Purchase>) {
        PayLogHolder.logger.debug(
            TAG,
            "queryPurchasesAsync SUBS :: responseCode = ${billingResult.responseCode}--purchasesResult = $purchasesResult"
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The whole list is passed on when at least one purchase needs acknowledging;
            // handlePurchases itself skips the acknowledged ones.
            if (purchasesResult.isNotEmpty() && hasUnacknowledgedPurchase(purchasesResult)) {
                handlePurchases(billingResult.responseCode, purchasesResult)
            }
        }
        // One-time purchases are queried whatever the subscription result was, so payRetryEnd
        // comes only from the second step.
        queryInAppPurchases()
    }

    fun queryInAppPurchases() {
        if (isReady()) {
            //查询普通购买情况
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP) // BillingClient.ProductType.INAPP for one-time products, BillingClient.ProductType.SUBS for subscriptions
                    .build()
            ) { billingResult, purchasesResult ->
                onInAppPurchasesQueried(billingResult, purchasesResult)
            }
        }
    }

    /**
     * Ends the scan: listener.payRetryEnd(false) fires when the query fails or nothing purchased
     * is waiting for acknowledgement.
     */
    private fun onInAppPurchasesQueried(billingResult: BillingResult, purchasesResult: List<Purchase>) {
        PayLogHolder.logger.debug(
            TAG,
            "queryPurchasesAsync INAPP :: responseCode = ${billingResult.responseCode}--purchasesResult = $purchasesResult"
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchasesResult.isNotEmpty() && hasUnacknowledgedPurchase(purchasesResult)) {
                handlePurchases(billingResult.responseCode, purchasesResult)
            } else {
                listener?.payRetryEnd(false)
            }
        } else {
            listener?.payRetryEnd(false)
        }
    }

    /**
     * Makes up to two startConnection attempts, reports each to BillingRetryTracker with its
     * attempt number, and runs onSuccess from the setup callback once a connection reports OK.
     */
    private fun reconnectAndRun(source: String, errorCode: Int?, onSuccess: () -> Unit) {
        var isSuccess = false
        for (i in 1..2) {
            try {
                BillingRetryTracker.reportRetry(source, errorCode, i)
                billingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            PayLogHolder.logger.debug(
                                TAG,
                                "retryBillingServiceConnection :: onBillingSetupFinished success"
                            )
                            isSuccess = true
                            // onSuccess runs on whatever thread the billing library uses for this
                            // callback, not through MainThread.
                            onSuccess()
                        } else {
                            PayLogHolder.logger.debug(
                                TAG,
                                "retryBillingServiceConnection :: onBillingSetupFinished error result = ${billingResult.responseCode}"
                            )
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        PayLogHolder.logger.debug(
                            TAG,
                            "retryBillingServiceConnection :: onBillingServiceDisconnected"
                        )
                    }
                })
            } catch (e: Exception) {
                e.message?.let { PayLogHolder.logger.error(TAG, it) }
            }
            // Stops making attempts once the setup callback has set isSuccess.
            if (isSuccess) {
                break
            }
        }
    }

    /**
     * The listener hears only about this first connection: connectSuccess(true) on OK, and false
     * on a setup error or a disconnect.
     */
    fun startConnect() {
        //建立链接
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    PayLogHolder.logger.debug(
                        TAG,
                        "startConnect :: onBillingSetupFinished success"
                    )
                    listener?.connectSuccess(true)
                } else {
                    PayLogHolder.logger.debug(
                        TAG,
                        "startConnect :: onBillingSetupFinished error result = ${billingResult.responseCode}"
                    )
                    listener?.connectSuccess(false)
                    // The reconnect has an empty action, so its outcome is only logged and never
                    // reported to the listener.
                    reconnectAndRun("startConnect", billingResult.responseCode) {

                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                PayLogHolder.logger.debug(
                    TAG,
                    "startConnect :: onBillingServiceDisconnected"
                )
                listener?.connectSuccess(false)
                // A disconnect has no response code, so 0 is reported to the retry tracker.
                reconnectAndRun("startConnect", 0) {

                }
            }
        })
    }

    /**
     * Maps the library's three purchase states onto LocalPurchase states; any other value gives
     * null, and consumePurchase then does nothing.
     */
    private fun mapPurchaseState(purchase: Purchase): LocalPurchase.State? {
        return when (purchase.purchaseState) {
            Purchase.PurchaseState.UNSPECIFIED_STATE -> LocalPurchase.State.UNSPECIFIED_STATE
            Purchase.PurchaseState.PURCHASED -> LocalPurchase.State.PURCHASED
            Purchase.PurchaseState.PENDING -> LocalPurchase.State.PENDING
            else -> null
        }
    }

    /**
     * Consumes a purchase so that a one-time product can be bought again. Nothing happens unless
     * the client is ready and the purchase state is PURCHASED, so pending or null purchases are
     * silently ignored.
     */
    fun consumePurchase(
        subsHistory: LocalPurchase?,
        data: BillingProduct,
        source: PurchaseSource?
    ) {
        if (isReady()) {
            PayLogHolder.logger.debug(TAG, "consumeSku :: purchase = $subsHistory")
            if (subsHistory?.state == LocalPurchase.State.PURCHASED) {
                // The consume call is queued through MainThread.runOnMainThread with 500 passed
                // in; when the token is missing an empty string is sent.
                MainThread.runOnMainThread(500) {
                    val consumePayParams =
                        ConsumeParams.newBuilder().setPurchaseToken(subsHistory?.token ?: "").build()
                    billingClient?.consumeAsync(consumePayParams) { billingResult, _ ->
                        onConsumeAsyncResult(
                            subsHistory,
                            data,
                            source,
                            billingResult
                        )
                    }
                }
            }
        }
    }

    /**
     * Every result goes to onConsumeResult first, so the listener also sees the intermediate
     * failures that are retried afterwards.
     */
    private fun onConsumeAsyncResult(
        subsHistory: LocalPurchase?,
        data: BillingProduct,
        source: PurchaseSource?,
        billingResult: BillingResult
    ) {
        PayLogHolder.logger.debug(TAG, "consumeAsync :: result = ${billingResult.responseCode}")
        // Retries below call consumePurchase again, so the listener may get several
        // onConsumeResult calls for the same purchase.
        listener?.onConsumeResult(billingResult.responseCode, subsHistory, data, source)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                reconnectAndRun("consumeAsync", billingResult.responseCode) {
                    consumePurchase(subsHistory, data, source)
                }
            }

            BillingClient.BillingResponseCode.OK -> {
                consumeRetryCount = 1
            }

            else -> {
                PayLogHolder.logger.debug(
                    TAG,
                    "consumeAsync :: result = ${billingResult.responseCode} retryCountConsume = $consumeRetryCount"
                )
                // After three failed attempts it gives up on this consume and rescans
                // subscriptions and one-time purchases, so any purchase still unacknowledged
                // reaches the listener again through handlePurchases.
                if (consumeRetryCount <= 2) {
                    BillingRetryTracker.reportRetry(
                        "consumeAsync",
                        billingResult.responseCode,
                        consumeRetryCount
                    )
                    consumeRetryCount++
                    consumePurchase(subsHistory, data, source)
                } else {
                    consumeRetryCount = 1
                    querySubsPurchases()
                }
            }
        }
    }

    /**
     * Ends the client's connection but keeps the object; a later init() builds a new client.
     */
    fun destroy() {
        PayLogHolder.logger.debug(TAG, "destroy ::")
        billingClient?.endConnection()
    }

    /**
     * Returns prices for the given product ids, served from the cache under save_sku_details when
     * it holds every requested id. If the client is not ready or skuList is empty and the cache
     * misses, the callback is never invoked.
     */
    fun querySkuDetails(
        skuList: List<String>,
        isSubs: Boolean?,
        callBack: ((isGetSuccess: Boolean, responseCode: Int, skuDetails: Map<String, BillingProduct>) -> Unit)?
    ) {
        val socketOrderInfo = ConfigStore.instance.getString("save_sku_details", "")
        val type = object : TypeToken<Map<String, BillingProduct>>() {}.type
        val map = JsonUtils.fromJsonType<Map<String, BillingProduct>?>(socketOrderInfo, type)
        // Example: a request for ids a and b with only a cached misses the cache and goes to Play.
        if (map != null && map.isNotEmpty() && hasAllSkuDetails(skuList, map)) {
            // A cache hit reports code 0 instead of a BillingResponseCode.
            callBack?.invoke(true, 0, map)
            PayLogHolder.logger.debug(
                TAG,
                "getSkuList :: 缓存的skuDetails = $map"
            )
        } else if (isReady() && skuList.isNotEmpty()) {
            val products = ArrayList<QueryProductDetailsParams.Product>(skuList.size)
            skuList.forEach { productId ->
                products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(if (isSubs == true) "subs" else "inapp")
                        .build()
                )
            }

            // A fresh map is made for each attempt, and it is filled only on success.
            val skuDetails = mutableMapOf<String, BillingProduct>()
            billingClient?.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products).build()
            ) { result, skuDetailsList ->
                onSkuDetailsQueried(
                    skuDetails,
                    callBack,
                    skuList,
                    isSubs,
                    result,
                    skuDetailsList
                )
            }
        }
    }

    /**
     * Builds a BillingProduct with price, micros and currency for each returned product, stores
     * the map and calls back. On failure it retries the whole querySkuDetails up to twice, which
     * also checks the cache again.
     */
    private fun onSkuDetailsQueried(
        skuDetails: MutableMap<String, BillingProduct>,
        callBack: Function3<Boolean, Int, Map<String, BillingProduct>, Unit>?,
        skuList: List<String>,
        isSubs: Boolean?,
        result: BillingResult,
        skuDetailsList: List<ProductDetails>
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.size > 0) {
            skuRetryCount = 1
            skuDetailsList.forEach {
                val billingProduct = BillingProduct()
                // Products of any other type, or without offer details, are still stored but keep
                // the default price fields.
                if (it.productType == "inapp" && it.oneTimePurchaseOfferDetails != null) {
                    // one-time product
                    billingProduct.price = it.oneTimePurchaseOfferDetails?.formattedPrice
                    billingProduct.price_amount_micros = it.oneTimePurchaseOfferDetails?.priceAmountMicros
                    billingProduct.price_currency_code = it.oneTimePurchaseOfferDetails?.priceCurrencyCode
                } else if (it.productType == "subs" && it.subscriptionOfferDetails != null) {
                    // subscription
                    billingProduct.price =
                        it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    // Subscriptions are priced from the first pricing phase of the first offer.
                    billingProduct.price_amount_micros =
                        it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros
                    billingProduct.price_currency_code =
                        it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode
                }
                val productId = it.productId
                skuDetails[productId] = billingProduct
            }
            PayLogHolder.logger.debug(
                TAG,
                "getSkuList :: skuDetails = $skuDetails"
            )
            // The cache is overwritten with only the products returned by this query, not merged
            // with earlier entries.
            ConfigStore.instance.put(
                "save_sku_details",
                JsonUtils.toJson(skuDetails)
            )
            callBack?.invoke(true, result.responseCode, skuDetails)
        } else {
            PayLogHolder.logger.debug(
                TAG,
                "querySkuDetailsAsync :: code = ${result.responseCode} retryCountGetSkuList = $skuRetryCount"
            )
            // Same counting scheme as payRetryCount: at most three queries before giving up.
            if (skuRetryCount <= 2) {
                BillingRetryTracker.reportRetry("getSkuList", result.responseCode, skuRetryCount)
                skuRetryCount++
                querySkuDetails(skuList, isSubs, callBack)
            } else {
                skuRetryCount = 1
                // The failure callback receives an empty map, since this attempt stored nothing.
                callBack?.invoke(false, result.responseCode, skuDetails)
            }
        }
    }

    /**
     * Turns each Play purchase into a LocalPurchase and reports only the unacknowledged ones,
     * whatever their state, including pending ones. A purchase whose order number differs from
     * currentProduct's is reported as HISTORY with a new BillingProduct, and a matching one as
     * CURRENT with currentProduct.
     */
    private fun handlePurchases(responseCode: Int, purchases: List<Purchase>?) {
        PayLogHolder.logger.info(
            TAG,
            "handlePurchase :: responseCode = $responseCode--purchases = $purchases"
        )
        if (purchases != null && purchases.isNotEmpty()) {
            purchases.forEach {
                val subsHistory = LocalPurchase()
                subsHistory.orderId = it.orderId
                subsHistory.isAcknowledged = it.isAcknowledged
                subsHistory.state = mapPurchaseState(it)
                subsHistory.token = it.purchaseToken
                subsHistory.sku = it.products[0]
                // the order number travels in the profile id, or in the account id for one-time products
                val outTradeNo =
                    if (it.accountIdentifiers?.obfuscatedProfileId.isNullLiteral()) it.accountIdentifiers?.obfuscatedAccountId else it.accountIdentifiers?.obfuscatedProfileId
                // Example: currentProduct has out_trade_no X, and an unacknowledged purchase
                // carries Y, so it is reported as HISTORY with product_id set to its first
                // product. If currentProduct is null, every unacknowledged purchase takes this
                // branch.
                if (subsHistory.isAcknowledged == false && currentProduct?.out_trade_no != outTradeNo) {
                    val data = BillingProduct()
                    data.product_id = it.products[0]
                    data.out_trade_no = outTradeNo
                    listener?.onPurchaseHandled(
                        responseCode,
                        subsHistory,
                        data,
                        PurchaseSource.HISTORY
                    )
                } else if (subsHistory.isAcknowledged == false) {
                    // The CURRENT report is skipped when no product has been launched.
                    currentProduct?.let { product ->
                        listener?.onPurchaseHandled(
                            responseCode,
                            subsHistory,
                            product,
                            PurchaseSource.CURRENT
                        )
                    }
                }
            }
        } else {
            // A null or empty list, as a cancelled purchase can deliver, still produces one
            // CURRENT callback without a purchase, provided currentProduct is set.
            currentProduct?.let { product ->
                listener?.onPurchaseHandled(responseCode, null, product, PurchaseSource.CURRENT)
            }
        }
    }

    /**
     * True when every requested id is a key of the map; a null map or an empty skuList also gives
     * true.
     */
    private fun hasAllSkuDetails(skuList: List<String>, skuDetails: Map<String, BillingProduct>?): Boolean {
        return skuList.all { skuId -> skuDetails == null || skuDetails.containsKey(skuId) }
    }

    /**
     * Builds the client with the purchase-update listener and pending one-time purchases enabled,
     * then connects at once; no client is built when the activity or its base context is null.
     */
    fun init() {
        PayLogHolder.logger.debug(TAG, "init ::")
        billingClient = activity?.baseContext?.let {
            BillingClient.newBuilder(it)
                .setListener { billingResult, purchases ->
                    onPurchasesUpdated(billingResult, purchases)
                }
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()
        }
        // Runs even when no client was built, and then startConnect does nothing.
        startConnect()
    }

    /**
     * handlePurchases runs first for every result code, so the listener gets onPurchaseHandled
     * before any error callback below.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        handlePurchases(billingResult.responseCode, purchases)
        when (billingResult.responseCode) {
            // A cancel sends the code with user_canceled appended, shows the cancel toast and
            // calls onPayFailed.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                listener?.onPayErrorCode(billingResult.responseCode.toString() + "user_canceled", false)
                ToastUtils.showResToastDefault(ToastStrings.PAY_CANCELED)
                listener?.onPayFailed()
            }

            // On success the outcome is left entirely to the onPurchaseHandled calls made above.
            BillingClient.BillingResponseCode.OK -> {
            }

            else -> {
                listener?.onPayErrorCode(billingResult.responseCode.toString(), false)
                ToastUtils.showResToastDefault(ToastStrings.PAY_FAILED)
                listener?.onPayFailed()
            }
        }
    }

    /**
     * Only purchases in state PURCHASED count, so a list of pending purchases alone never reaches
     * handlePurchases from the purchase queries.
     */
    private fun hasUnacknowledgedPurchase(purchases: List<Purchase>): Boolean {
        return purchases.count { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged == false } > 0
    }

    /**
     * False before init(), when no client could be built, or while the client is not connected.
     */
    override fun isReady(): Boolean {
        return billingClient?.isReady == true
    }
}
