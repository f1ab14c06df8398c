package com.zaldanor.business.pay.api.ui.coin

import android.app.Activity
import app.payment.SkuPage
import com.core.common.bean.commom.OperationPositionBean
import com.zaldanor.business.pay.api.bean.ProductWrapper

/**
 * View side of the payment screen; the bodies that are left empty make those methods optional.
 */
interface PayUiView {

    // Functions, not properties: the fragments implementing this view answer with Fragment.getActivity().
    fun getActivity(): Activity?
    fun getSkuName(): SkuPage

    fun refreshData() {

    }

    // 刷新按钮
    fun showReload() {

    }

    // loading
    fun showLoading(tips: String? = null)

    // 关闭dialog
    fun closeDialog(isFinish: Boolean = true) {

    }

    // 设置运营位
    fun showBanner(data: OperationPositionBean?) {

    }

    /**
     * The only screen method without a default body, so every view must render the product list.
     */
    fun showProductList(productsData: ProductWrapper?)

    fun hideLoading() {

    }
}

/** The property names the pay screens and the presenter read. */
val PayUiView.activity: Activity? get() = getActivity()
val PayUiView.skuName: SkuPage get() = getSkuName()
