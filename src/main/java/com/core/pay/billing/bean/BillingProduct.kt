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

    // The answer to a custom (third-party) pay order: either a direct-pay result shown in the app
    // (pay_func 8 QR code, 33 web page, 23/34 card, 24 bank transfer) or a link to open.
    var use_direct: Boolean? = null
    var pay_func: String? = null
    var code_info: CodeInfo? = null
    var h5_info: H5Info? = null
    var card_info: CardInfo? = null
    var account_info: AccountInfo? = null
    var jump_type: String? = null
    var redirect_url: String? = null
    var half_or_full: String? = null

    class CodeInfo : BaseBean() {
        var qrcode: String? = null
    }

    class H5Info : BaseBean() {
        var h5_url: String? = null
    }

    class CardInfo : BaseBean() {
        var card_status: String? = null
        var card_error_msg: String? = null
    }

    class AccountInfo : BaseBean() {
        var name: String? = null
        var account_number: String? = null
        var ficiary_name: String? = null
    }

    /**
     * The subscription a member already holds: its product, store state and purchase token.
     */
    class Subscription : BaseBean() {
        var product_uuid: String? = null
        var sub_state: String? = null
        var purchase_token: String? = null
    }
}
