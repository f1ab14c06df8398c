package com.core.pay.billing.bean

import com.core.common.bean.BaseBean

/**
 * The server's answer to a reported store purchase (`pays/v1/google_pay_result`): the order, the
 * purchase state it recorded (0 is purchased, so the purchase may be consumed) and whether the
 * product is a subscription (never consumed).
 */
class BillingPayResult : BaseBean() {
    var out_trade_no: String? = null
    var product_id: String? = null
    var purchaseState: Int? = null
    var is_subs: Boolean? = null
}
