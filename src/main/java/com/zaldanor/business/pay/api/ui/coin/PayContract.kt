package com.zaldanor.business.pay.api.ui.coin

import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.zaldanor.business.pay.api.bean.CustomPayRequest
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper

/**
 * Presenter side of the coin and VIP purchase screen.
 */
interface PayContract{

    fun onResume()

    /**
     * 确认
     *
     * @param tag 商品 ID
     * @param callback 方法调用结果
     */
    fun confirm(tag: String, callback: (result: Boolean) -> Unit)

    /**
     * 提交自定义金币支付
     *
     * @param request 自定义金币支付请求参数 [CustomPayRequest]
     * @param callback 方法调用结果
     */
    fun submitCustomPay(request: CustomPayRequest?, callback: (result: Boolean, id: Int?, msg: BillingProduct?) -> Unit)

    /**
     * 检查是否在支付中
     *
     * @return true(是)、false(否)
     */
    fun isPaying(): Boolean

    /**
     * 展示 Toast
     *
     * @param message Toast 信息
     */
    fun showToast(message: String?)

    /**
     * Shown alongside showToast; the shown code does not say how the two differ.
     */
    fun showMessage(message: String?)

    /**
     * 处理内购
     *
     * @param purchase 内购对象
     */
    fun handlePurchase(
        purchase: LocalPurchase?,
        product: BillingProduct,
        index: Int,
        shareLevel: Int?,
        callback: (result: Boolean, level: Int, msg: BillingPayResult?) -> Unit
    )

    /**
     * 展示指定商品信息
     *
     * @param product 商品信息
     */
    fun showProductDetail(product: Product)

    /**
     * 展示商品信息
     *
     * @param data 商品信息封装对象 [ProductWrapper]
     */
    fun showProducts(data: ProductWrapper?)


    /**
     * The defaults apply when the caller gives no event data: event "default", eventValue 3,
     * paySource "other".
     */
    fun reportEvent(
        event: String? = "default",
        eventValue: Int? = 3,
        paySource: String? = "other"
    )

    fun setLoadingState(isLoading: Boolean)


    /**
     * Called when the screen goes away.
     */
    fun release()
}
