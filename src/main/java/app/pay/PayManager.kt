/*
 * Callback-based counterpart of the payment endpoints. Most methods report through a lambda with a
 * success flag, an integer code and the parsed data. loadCoinCenter and loadPayHalf take nullable
 * callbacks without a code, and restorePurchases reports only a boolean. submitPurchaseResult
 * takes a LocalPurchase and a BillingProduct rather than the flat order fields, so an
 * implementation must map those objects onto the request fields. getProducts lets callers omit
 * page, action, scene and previous-action values, which then default to null.
 */
package app.pay

import com.core.common.bean.commom.OperationPositionBean
import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.zaldanor.business.pay.api.bean.CustomPayRequest
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.bean.TaskRegisterRequest

/**
 *  @Description: 支付相关模块的数据请求回调接口
 */
interface PayManager {

    /*
     * 充值中心
     */
    fun loadCoinCenter(callback: ((isSuccess: Boolean, data: OperationPositionBean?) -> Unit)?)

    /*
     * 商品列表
     */
    fun getProducts(categoryType: String?,
                    skuType: String?,
                    pageName: String? = null,
                    action: String? = null,
                    scene: String? = null,
                    beforeAction: String? = null,
                    callback: ((isSuccess: Boolean, code: Int, data: ProductWrapper?) -> Unit))

    /*
     * 半价卖金币
     */
    fun loadPayHalf(callback: ((isSuccess: Boolean, data: OperationPositionBean?) -> Unit)?)

    /*
     * 自定义金额金币数量兑换
     */
    fun submitCustomPay(request: CustomPayRequest?, callback: ((isSuccess: Boolean, code: Int, data: BillingProduct?) -> Unit))

    /*
     * 商品购买请求
     *  1.[productId] 商品ID
     *  2.[priceAmount] 商品金额
     *  3.[priceAmountMicros] 商品金额转换最小值单位
     *  4.[priceCurrencyCode] 商品支付货币类型
     *  5.[scene] 支付场景
     *  6.[boxCategoryId] 商品盲盒ID
     *  7.[productExtra] 商品附加信息
     *  8.[skuType] 商品类型
     *  9.[pageName] 支付页面
     *  10.[referScene] 支付入口
     */
    fun submitGooglePay(productId: String?,
                        priceAmount: String?,
                        priceAmountMicros: Long?,
                        priceCurrencyCode: String?,
                        scene: String?,
                        boxCategoryId: Int?,
                        productExtra: String?,
                        skuType: String?,
                        pageName: String?,
                        referScene: String?,
                        callback: ((isSuccess: Boolean, code: Int, data: BillingProduct?) -> Unit))

    /*
     * 应用内购买成功回调
     *  1.[localPurchase] 应用内订单数据实体类[LocalPurchase]
     *  2.[skuDetails] 支付商品信息实体类[BillingProduct]
     *  3.[retry] 重试提交标识
     *  4.[payResultCode] 自定义支付结果返回码
     */
    fun submitPurchaseResult(localPurchase: LocalPurchase?,
                             skuDetails: BillingProduct,
                             retry: Int,
                             payResultCode: Int?,
                             callback: ((isSuccess: Boolean, code: Int, data: BillingPayResult?) -> Unit))

    /*
     * 应用内购买历史订单恢复
     *  1.[purchaseId] 订单流水号
     */
    fun restorePurchases(purchaseId: String, callback: (isSuccess: Boolean) -> Unit)

    /**
     * There is no callback here, so callers get no signal of whether registration succeeded. The
     * request body is nullable, matching PayApi.registerTask.
     */
    fun registerTask(body: TaskRegisterRequest?)
}
