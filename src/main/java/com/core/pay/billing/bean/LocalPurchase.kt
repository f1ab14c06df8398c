package com.core.pay.billing.bean

import com.core.common.bean.BaseBean

/**
 * A store purchase as the app keeps it: order id, product (sku), token, state and whether it was
 * acknowledged.
 */
class LocalPurchase : BaseBean() {
    var orderId: String? = null
    var sku: String? = null
    var token: String? = null
    var state: State? = null
    var isAcknowledged: Boolean = false

    enum class State { UNSPECIFIED_STATE, PURCHASED, PENDING }
}
