/*
 * Connects a PayCoinView to the shared CoinPayPresenter purchase flow. The repository fetches the
 * server product list. Showing it, buying a product and the resume-time checks go through the
 * flow. The flow sees the screen only through an adapter object that forwards to the current view.
 * Once release clears that view, callbacks that arrive late reach nothing.
 */
package com.zaldanor.business.pay.api.ui.coin

import android.app.Activity
import androidx.fragment.app.Fragment
import app.payment.SkuPage
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import repository.BuyCoinRepository

/**
 * The coin screens' presenter: the products come from [repository]; prices, the purchase and its
 * confirmation go through the app's purchase flow (CoinPayPresenter and the store client).
 */
class PayCoinPresenterImpl(private var view: PayCoinView?, private val repository: BuyCoinRepository) : PayCoinPresenter {

    private val uiView = object : PayUiView {
        // Only a view that is a Fragment gives an activity; any other view gives null.
        override fun getActivity(): Activity? = (view as? Fragment)?.activity
        // Defaults to the buy-coins page when no view is attached.
        override fun getSkuName(): SkuPage = view?.getSkuName() ?: SkuPage.SKU_BUY_COINS_PAGE
        override fun showReload() { view?.showReload() }
        override fun showLoading(tips: String?) { view?.showLoading(tips) }
        override fun hideLoading() { view?.hideLoading() }
        override fun showProductList(productsData: ProductWrapper?) { view?.showProductList(productsData) }
        // The view always reloads its data and then closes, whatever isFinish is.
        override fun closeDialog(isFinish: Boolean) {
            view?.refreshData()
            view?.closeDialog()
        }
    }

    private val payFlow = CoinPayPresenter(uiView, repository.service)

    override fun loadProducts() {
        view?.showLoading(null)
        repository.loadProducts(view?.getSkuName()?.value) { success, wrapper ->
            view?.hideLoading()
            // A success flag without a wrapper counts as a failure and shows the reload state.
            if (success && wrapper != null) {
                payFlow.showProducts(wrapper)
            } else {
                view?.showReload()
            }
        }
    }

    override fun purchase(product: Product) {
        payFlow.showProductDetail(product)
    }

    override fun queryOrders(type: Int) {
        payFlow.onResume()
    }

    override fun onPageResume(isFirst: Boolean) {
        payFlow.onResume()
    }

    override fun release() {
        payFlow.release()
        // The flow is released first, and then the view is dropped so later results have no screen
        // to reach.
        view = null
    }
}
