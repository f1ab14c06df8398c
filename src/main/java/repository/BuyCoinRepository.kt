package repository

import app.pay.BillingPayService
import app.pay.PayManager
import com.zaldanor.business.pay.api.bean.ProductWrapper

/** The coin page's products, from the pay service (GET products/v1/list, category coin). */
class BuyCoinRepository(val service: PayManager = BillingPayService()) {

    fun loadProducts(pageName: String?, callback: (success: Boolean, data: ProductWrapper?) -> Unit) {
        service.getProducts("coin", "3", pageName) { success, _, data -> callback(success, data) }
    }
}
