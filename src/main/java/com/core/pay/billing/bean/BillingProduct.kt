package com.core.pay.billing.bean

import com.core.common.bean.BaseBean

/**
 * A product being bought: the store product id, the server's order number, the store price, and
 * the member's current subscription when the product is one.
 */
class BillingProduct : BaseBean() {
    var product_id: String? = null
    var out_trade_no: String? = null
    var price: String? = null
    var price_amount_micros: Long? = null
    var price_currency_code: String? = null
    var subscription: Subscription? = null

    /**
     * The subscription a member already holds: its product, store state and purchase token.
     */
    class Subscription : BaseBean() {
        var product_uuid: String? = null
        var sub_state: String? = null
        var purchase_token: String? = null
    }
}
