/*
 * Data holder for an order's out_trade_no, null until set, open for subclassing.
 */
package com.core.pay.billing.bean

import com.core.common.bean.BaseBean

internal open class OrderInfo : BaseBean() {
    var out_trade_no: String? = null
}
