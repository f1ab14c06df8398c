/*
 * Builds the pay_result analytics event from a purchase outcome, and during construction also
 * tracks an event of the same name through ApmService. The init block copies every constructor
 * argument into the AnalyticsEvent parameters first, then into the APM event map, using the same
 * keys in both. Creating an instance therefore reports the outcome twice, and no further call is
 * needed.
 */
package app.payment

import analytics.AnalyticsEvent
import com.ralnevan.core.ApmService

class PayResultEvent(
    objectType: String?,// 支付对象
    specificCommodity: String?,//具体商品
    succeed: Boolean?,//true:成功;false:失败
    succeedReferScene: String?,//产生成功页面来源
    succeedScene: String?,//成功功能入口（充值成功来源）
    failedReasonCode: String?,//失败原因
    payment: String?,//金额
    paymentDollar: String?,//美元金额
    paymentAmount: String?,//结算金额
    currencyCode: String?,//实际支付货币
    targetUserId: String?,//当前对话用户ID
    orderNumber: String?,//订单号
    googleOrderNumber: String?,//谷歌订单ID
    scene: String?,//支付场景
    succeedReferSku: String?,//产生成功SKU
    purchaseState: String?,
    uuid: String?,
    method: String?,
) : AnalyticsEvent("pay_result") {
    /**
     * Nullable strings go to putString unchanged, while the APM map gets an empty string for null.
     * specificCommodity and succeed are converted with toString on both paths, so a null arrives
     * as the text "null"; for example, succeed = null gives pay_succeed = "null".
     */
    init {
        putString("pay_object_type", objectType) // 支付对象
        putString("pay_specific_commodity", specificCommodity.toString()) // 具体商品
        putString("pay_succeed", succeed.toString()) // 是否成功
        putString("pay_succeed_refer_scene", succeedReferScene) // 成功来源页面
        putString("pay_succeed_scene", succeedScene) // 充值入口
        putString("pay_failed_reason_code", failedReasonCode) // 充值失败code
        putString("payment", payment) // 支付金额
        putString("payment_dollar", paymentDollar) // 美元支付金额
        putString("payment_amount", paymentAmount) // 结算金额
        putString("pay_currency_code", currencyCode) // 实际支付货币
        putString("target_user_id", targetUserId) // 当前对话用户ID
        putString("order_number", orderNumber) // 订单号
        // The key keeps a capital G here and in the APM map, so queries must match that casing.
        putString("Google_order_number", googleOrderNumber) // Google订单号
        putString("pay_scene", scene)
        putString("pay_succeed_refer_sku", succeedReferSku) // 产生成功来源SKU
        putString("purchase_state", purchaseState)
        putString("pay_uuid", uuid)
        putString("pay_method", method)
        // Unlike the API result event, the event name is fixed and does not depend on
        // failedReasonCode.
        ApmService.getEventService().track("pay_result"){
            this["pay_object_type"] = objectType ?: "" // 支付对象
            this["pay_specific_commodity"] = specificCommodity.toString() // 具体商品
            this["pay_succeed"] = succeed.toString() // 是否成功
            this["pay_succeed_refer_scene"] = succeedReferScene ?: "" // 成功来源页面
            this["pay_succeed_scene"] = succeedScene ?: "" // 充值入口
            this["pay_failed_reason_code"] = failedReasonCode ?: "" // 充值失败code
            this["payment"] = payment ?: "" // 支付金额
            this["payment_dollar"] = paymentDollar ?: "" // 美元支付金额
            this["payment_amount"] = paymentAmount ?: "" // 结算金额
            this["pay_currency_code"] = currencyCode ?: "" // 实际支付货币
            this["target_user_id"] = targetUserId ?: "" // 当前对话用户ID
            this["order_number"] = orderNumber ?: "" // 订单号
            this["Google_order_number"] = googleOrderNumber ?: "" // Google订单号
            this["pay_scene"] = scene ?: ""
            this["pay_succeed_refer_sku"] = succeedReferSku ?: "" // 产生成功SKU
            this["purchase_state"] = purchaseState ?: ""
            this["pay_uuid"] = uuid ?: """"""
            this["pay_method"] = method ?: """"""
        }
    }
}
