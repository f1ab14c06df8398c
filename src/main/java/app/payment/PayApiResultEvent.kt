package app.payment

import analytics.AnalyticsEvent
import com.ralnevan.core.ApmService

/**
 * Builds the "pay_api_result" event for AnalyticsEvent and in the same constructor sends a matching
 * event through ApmService, so creating an instance is enough to report it twice.
 */
class PayApiResultEvent(
    objectType: String?,// 支付对象
    specificCommodity: String?,//具体商品
    apiSucceed: Boolean?,//true:成功;false:失败
    succeedReferScene: String?,//产生成功页面来源
    succeedScene: String?,//成功功能入口（充值成功来源）
    failedReasonCode: String?,//失败原因
    payment: String?,//金额
    paymentDollar: String?,//美元金额
    paymentAmount: String?,//结算金额
    currencyCode: String?,//实际支付货币
    targetUserId: String?,//当前对话用户ID
    orderNumber: String?,//订单号
    succeedReferSku: String?,//产生成功SKU
    uuid: String?,//支付uuid
    method: String?//支付方式
) : AnalyticsEvent("pay_api_result") {
    init {
        putString("pay_object_type", objectType) // 支付对象
        // toString() on a null String? gives the text "null", so this key can hold "null" where
        // the other keys hold null or an empty string.
        putString("pay_specific_commodity", specificCommodity.toString()) // 具体商品
        // A null apiSucceed is sent as "null", which keeps it apart from "true" and "false".
        putString("pay_api_succeed", apiSucceed.toString()) // 是否成功
        putString("pay_succeed_refer_scene", succeedReferScene) // 成功来源页面
        putString("pay_succeed_scene", succeedScene) // 充值入口
        putString("pay_failed_reason_code", failedReasonCode) // 充值失败code
        putString("payment", payment) // 支付金额
        putString("payment_dollar", paymentDollar) // 美元支付金额
        putString("payment_amount", paymentAmount) // 结算金额
        putString("pay_currency_code", currencyCode) // 实际支付货币
        putString("target_user_id", targetUserId) // 当前对话用户ID
        putString("order_number", orderNumber) // 订单号
        putString("pay_succeed_refer_sku", succeedReferSku) // 产生成功来源SKU
        putString("pay_uuid", uuid)
        putString("pay_method", method)
        // 失败码为400时按警告事件上报
        ApmService.getEventService().track(if (failedReasonCode=="400") "pay_api_warning" else "pay_api_result"){
            // The APM map gets "" in place of null. The keys match the putString calls above, so
            // both reports carry the same field names.
            this["pay_object_type"] = objectType ?: "" // 支付对象
            this["pay_specific_commodity"] = specificCommodity.toString() // 具体商品
            this["pay_api_succeed"] = apiSucceed.toString() // 是否成功
            this["pay_succeed_refer_scene"] = succeedReferScene ?: "" // 成功来源页面
            this["pay_succeed_scene"] = succeedScene ?: "" // 充值入口
            this["pay_failed_reason_code"] = failedReasonCode ?: "" // 充值失败code
            this["payment"] = payment ?: "" // 支付金额
            this["payment_dollar"] = paymentDollar ?: "" // 美元支付金额
            this["payment_amount"] = paymentAmount ?: "" // 结算金额
            this["pay_currency_code"] = currencyCode ?: "" // 实际支付货币
            this["target_user_id"] = targetUserId ?: "" // 当前对话用户ID
            this["order_number"] = orderNumber ?: "" // 订单号
            this["pay_succeed_refer_sku"] = succeedReferSku ?: "" // 产生成功SKU
            // An empty raw string is the same value as "", like the fallback on the other keys.
            this["pay_uuid"] = uuid ?: """"""
            this["pay_method"] = method ?: """"""
        }
    }
}
