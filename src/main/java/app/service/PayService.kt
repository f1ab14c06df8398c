package app.service

import com.core.pay.billing.bean.BillingProduct

/**
 * A payment channel's service (Google billing is the only one): starts the purchase of a product.
 */
interface PayService {
    fun launchPay(data: BillingProduct?, isSubs: Boolean?)

    fun isReady(): Boolean
}
