package com.zaldanor.business.pay.api.ui.coin

import app.payment.SkuPage
import com.zaldanor.business.pay.api.bean.ProductWrapper

/** A coin-buying screen (a Fragment) as its presenter (PayCoinPresenter) sees it. */
interface PayCoinView {

    fun getSkuName(): SkuPage

    fun showProductList(data: ProductWrapper?)

    /** The product list could not be loaded. */
    fun showReload() {}

    fun showLoading(msg: String?)

    fun hideLoading()

    /** Loads the products again (after a purchase or a custom pay). */
    fun refreshData() {}

    /** Closes the screen after a purchase went through. */
    fun closeDialog() {}
}
