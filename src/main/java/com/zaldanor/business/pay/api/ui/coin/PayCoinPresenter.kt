package com.zaldanor.business.pay.api.ui.coin

import com.zaldanor.business.pay.api.bean.Product

/** What a coin-buying screen asks of its presenter. */
interface PayCoinPresenter {

    /** Loads the coin products from the server, then their store prices; the view gets the list. */
    fun loadProducts()

    /** Buys [product] through the store. */
    fun purchase(product: Product)

    /** Checks the store for purchases that are not confirmed yet ([type] 0: the screen is closing). */
    fun queryOrders(type: Int = 1)

    fun onPageResume(isFirst: Boolean)

    fun release()
}
