/*
 * Acts as the view for a CoinPayPresenter backed by BillingPayService, which receives this object
 * as its view. showPayPage sets the router scene and asks the presenter for products. When the
 * presenter calls back showProductList, the first product is opened in detail.
 */
package pay

import android.app.Activity
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.CoinPayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayContract
import com.zaldanor.business.pay.api.ui.coin.PayUiView
import navigation.DefaultNavigator
import app.payment.SkuPage
import router.Router
import app.pay.BillingPayService
import com.core.common.utils.getOrNull as safeGet

class CoinPayCallback : PayUiView {

    private val coinDialog: PayContract by lazy { CoinPayPresenter(this, BillingPayService()) }

    fun showPayPage(data: ProductWrapper?) {
        Router.setScene("/pay/sensors_scene/pay_activity")
        coinDialog.showProducts(data)
    }

    override fun getActivity(): Activity? =
        DefaultNavigator.getVisibleFragment()?.activity

    override fun getSkuName(): SkuPage =
        SkuPage.SKU_PAY_ACTIVITY_MANAGER

    override fun hideLoading() {
        coinDialog.release()
    }

    override fun showLoading(tid: String?) {
    }

    override fun showProductList(data: ProductWrapper?) {
        // Nothing is opened when safeGet yields no product at index 0.
        safeGet(data?.products, 0)?.let { coinDialog.showProductDetail(it) }
    }
}
