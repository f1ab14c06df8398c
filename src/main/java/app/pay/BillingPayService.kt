/*
 * Wraps the backend pay endpoints of PayApi behind the PayManager interface. Each method builds a
 * new ApiClient proxy, sends one request and reports the outcome through the caller's callback.
 * The three submit methods with a result code pass 0 for success, -1 for a transport failure, or
 * the server's code for an error response. No state is shared between calls apart from TAG, so the
 * methods can be called in any order. The order-creating calls also show errors to the user,
 * through a toast or ApiErrorHandler.
 */
package app.pay

import api.ApiClient
import com.ralnevan.core.ApmService
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.zaldanor.business.pay.api.bean.CustomPayRequest
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.bean.TaskRegisterRequest
import network.ApiErrorHandler
import app.net.enqueue
import network.executeResponseCall
import pay.PayModule.featureLogger
import text.isNullLiteral

class BillingPayService : PayManager {

    companion object {
        /**
         * Class simple name, used as the tag on every log line written here.
         */
        private val TAG = BillingPayService::class.java.simpleName
    }

    /**
     * Sends googleId to the googlePayConsume endpoint. cb receives true on a successful response
     * and false on an error response; a transport failure is only logged.
     */
    override fun restorePurchases(googleId: String, cb: (Boolean) -> Unit) {
        ApiClient.create(PayApi::class.java).googlePayConsume(googleId)
            .executeResponseCall(false) {
                // 请求成功回调
                onSuccess { _, data ->
                    featureLogger.i(TAG, "payConsume:: onResponse::$data")
                    // The response body is only logged; the callback carries no data.
                    cb(true)
                }
                //请求失败回调
                onFailure { _, tr ->
                    featureLogger.e(TAG, "payConsume:: fail msg=${tr?.message}")
                }
                // 请求返回为错误
                onError { _, response ->
                    featureLogger.e(TAG, "payConsume:: onError code=${response?.code}")
                    // The error's code is only logged, so the caller cannot tell one error
                    // response from another.
                    cb(false)
                }
            }
    }

    /**
     * Reports a finished purchase to the server, combining the product's id, price and
     * out_trade_no with the optional purchase fields. A null purchase sends null orderId, token
     * and sku.
     */
    override fun submitPurchaseResult(
        purchase: LocalPurchase?,
        billingProduct: BillingProduct,
        isBuy: Int,
        purchaseState: Int?, cb: (Boolean, Int, BillingPayResult?) -> Unit
    ) {
        // isBuy and purchaseState are passed through unchanged; their values are not checked here.
        ApiClient.create(PayApi::class.java)
            .googlePayResult(
                billingProduct.product_id,
                billingProduct.price,
                billingProduct.out_trade_no,
                purchase?.orderId,
                purchase?.token,
                purchase?.sku,
                isBuy,
                purchaseState
            )
            .executeResponseCall(false) {
                onSuccess { _, data ->
                    featureLogger.i(TAG, "upPayResult:: onResponse::$data")
                    // Code 0 marks success, and data is the server's BillingPayResult.
                    cb(true, 0, data)
                }
                //请求失败回调
                onFailure { _, t ->
                    featureLogger.e(TAG, "upPayResult:: fail msg=${t?.message}")
                    // -1 separates a transport failure from a server error code.
                    cb(false, -1, null)
                }
                // 请求返回为错误
                onError { _, response ->
                    featureLogger.e(TAG, "upPayResult:: onError code=${response?.code}")
                    // An error response without a code reports 0, the same value as success, so
                    // callers must check the Boolean first.
                    cb(false, response?.code ?: 0, null)
                }
            }
    }

    /**
     * Creates a custom pay order from request. The result callback has the same code scheme as
     * submitPurchaseResult, and the resulting BillingProduct is handed back on success.
     */
    override fun submitCustomPay(
        request: CustomPayRequest?,
        cb: (Boolean, Int, BillingProduct?) -> Unit
    ) {
        ApiClient.create(PayApi::class.java).contractCustomPay(request)
            .executeResponseCall(false) {
                // 请求成功回调
                onSuccess { _, data ->
                    featureLogger.i(TAG, "customPay:: onResponse::$data")
                    cb(true, 0, data)
                }
                //请求失败回调
                onFailure { _, t ->
                    featureLogger.e(TAG, "customPay:: fail msg=${t?.message}")
                    cb(false, -1, null)
                    // cb runs before the shared handler, so the caller is notified even if the
                    // handler shows UI.
                    ApiErrorHandler.handleException(AppContextHolder.getContext(), t)
                }
                // 请求返回为错误
                onError { _, response ->
                    featureLogger.e(TAG, "customPay:: onError code=${response?.code}")
                    cb(false, response?.code ?: 0, null)
                    // A toast appears only when the error text passes isNullLiteral. For example,
                    // a response with no error body shows nothing.
                    if (!response?.error.isNullLiteral()) {
                        ToastUtils.show(response?.error)
                    }
                }
            }
    }

    /**
     * Fire-and-forget registration. Both handlers are empty, so the outcome is neither reported
     * nor logged.
     */
    override fun registerTask(request: TaskRegisterRequest?) {
        ApiClient.create(PayApi::class.java)
            .registerTask(request)
            .enqueue {
                onResponse { _, _ -> }
                onFailure { _, _ -> }
            }
    }

    /**
     * Creates a Google Play order on the server from the product's price data and the extra
     * fields, and returns the server's BillingProduct through cb.
     */
    override fun submitGooglePay(
        productId: String?,
        price: String?,
        priceAmountMicros: Long?,
        priceCurrencyCode: String?,
        scene: String?,
        boxCategoryId: Int?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        extra4: String?,
        cb: (Boolean, Int, BillingProduct?) -> Unit
    ) {
        ApiClient.create(PayApi::class.java)
            .googlePay(
                productId,
                price,
                priceAmountMicros,
                priceCurrencyCode,
                scene,
                boxCategoryId,
                extra1,
                extra2,
                extra3,
                extra4
            )
            .executeResponseCall(false) {
                onSuccess { _, data ->
                    featureLogger.i(TAG, "billingPay:: onResponse::$data")
                    cb(true, 0, data)
                }
                onFailure { _, t ->
                    featureLogger.e(TAG, "billingPay:: fail msg=${t?.message}")
                    cb(false, -1, null)
                    ApiErrorHandler.handleException(AppContextHolder.getContext(), t)
                }
                onError { _, response ->
                    featureLogger.e(TAG, "billingPay:: onError code=${response?.code}")
                    cb(false, response?.code ?: 0, null)
                    if (!response?.error.isNullLiteral()) {
                        ToastUtils.show(response?.error)
                    }
                }
            }
        // This check runs right after the request is issued and does not depend on its result. For
        // example, boxCategoryId = null is treated as 0, so the exception event is tracked even if
        // the order succeeds.
        if (productId.isNullOrEmpty() || price.isNullOrEmpty() || scene.isNullOrEmpty() || (boxCategoryId
                ?: 0) == 0
        ) {
            ApmService.getEventService().track("billing_pay_exception") {
                // toString() on a null field records the text "null", so missing values still
                // appear in the event.
                put("productId", productId.toString())
                put("price", price.toString())
                put("price_amount_micros", priceAmountMicros.toString())
                put("price_currency_code", priceCurrencyCode.toString())
                put("scene", scene.toString())
                put("box_category_id", boxCategoryId.toString())
            }
        }
    }

    /**
     * Loads the product list for a category, sku type and page. On failure, the codes used here
     * differ from the submit methods.
     */
    override fun getProducts(
        category: String?,
        skuType: String?,
        pageName: String?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        cb: (Boolean, Int, ProductWrapper?) -> Unit
    ) {
        featureLogger.i(
            TAG,
            "getProducts:: category=${category}, sku_type=${skuType}, page_name=${pageName}"
        )
        ApiClient.create(PayApi::class.java).getProductList(
            category,
            skuType,
            pageName,
            extra1,
            extra2,
            extra3
        ).executeResponseCall(false) {
            onSuccess { _, data ->
                cb(true, 0, data)
            }
            // An error response without a code reports -1. Here that means a server error, not a
            // transport failure.
            onError { _, response ->
                cb(false, response?.code ?: -1, null)
                featureLogger.e(
                    TAG,
                    "getProducts:: onError:: code=${response?.code}, error=${response?.error}"
                )
            }
            // -2 marks a transport failure in this method only.
            onFailure { _, throwable ->
                cb(false, -2, null)
                featureLogger.e(TAG, "getProducts::onFailure:: error=${throwable?.message}")
            }
        }
    }

    /**
     * Loads the coin-center operation slot. The callback is optional, and a null callback means
     * the result is dropped.
     */
    override fun loadCoinCenter(callback: ((Boolean, OperationPositionBean?) -> Unit)?) {
        ApiClient.create(PayApi::class.java)
            .getCoinCenter()
            .enqueue {
                // Success requires both an HTTP success status and the body's own isSuccess flag.
                // Either one alone reports false with null data.
                onResponse { _, response ->
                    if (response.isSuccessful && response.body()?.isSuccess == true) {
                        // data may still be null even though true is reported.
                        callback?.invoke(true, response.body()?.data)
                    } else {
                        callback?.invoke(
                            false,
                            null
                        )
                    }
                }
                onFailure { _, _ ->
                    callback?.invoke(
                        false,
                        null
                    )
                }
            }
    }

    /**
     * Same flow as loadCoinCenter but against the getPayHalf endpoint, with the same two-level
     * success check.
     */
    override fun loadPayHalf(callback: ((Boolean, OperationPositionBean?) -> Unit)?) {
        ApiClient.create(PayApi::class.java)
            .getPayHalf()
            .enqueue {
                onResponse { _, response ->
                    if (response.isSuccessful && response.body()?.isSuccess == true) {
                        callback?.invoke(true, response.body()?.data)
                    } else {
                        callback?.invoke(
                            false,
                            null
                        )
                    }
                }
                // Transport failures report false and null, the same as a rejected response, so
                // callers cannot tell the two apart.
                onFailure { _, _ ->
                    callback?.invoke(
                        false,
                        null
                    )
                }
            }
    }

}
