/*
 * Shows a bottom sheet with the coin balance and the coin packs in a three-column grid. The sheet
 * is itself the PayUiView of a CoinPayPresenter. onCreateView sets everything up once and reports
 * an event. The presenter then delivers packs through showProductList, and the adapter reports
 * taps through onItemSelected. onResume and onDestroy forward to the presenter. A tapped pack goes
 * to PayMethodDialog when the wrapper offers custom pay; otherwise the store purchase starts at
 * once.
 */
package com.zaldanor.business.pay.api.ui.payDialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.media.FragmentBackHelper
import app.pay.BillingPayService
import app.payment.PayTracker
import app.payment.SkuPage
import app.recharge.ChatRecharge
import app.ui.binding.StateListBinding
import app.ui.res.PayStrings
import com.core.common.utils.setOnNoDoubleClick
import com.core.uikit.containers.BaseBottomDialogFragment
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.CoinPayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayContract
import com.zaldanor.business.pay.api.ui.coin.PayUiView
import navigation.DefaultNavigator
import taskqueue.MainThread

/**
 * The half-screen coin sheet of route /pay/pay_sku_dialog: loads the coin packs, and a chosen pack
 * goes to the pay-method sheet when custom pay is offered, else straight to the store purchase.
 * Param isNoCoin: opened because the coins ran out (the title says so).
 */
class PaySkuDialog : BaseBottomDialogFragment(), PayUiView, PaySkuDialogAdapter.OnSkuActionListener {

    /**
     * Created on first use, with this sheet as its view and a new BillingPayService.
     */
    private val presenter: PayContract by lazy { CoinPayPresenter(this, BillingPayService()) }
    private var binding: StateListBinding? = null
    private var adapter: PaySkuDialogAdapter? = null
    private var data: ProductWrapper? = null
    /**
     * Replaced by the wrapper's own list rather than copied into. A wrapper without products
     * leaves the previous list in place.
     */
    private var mList: ArrayList<Product> = ArrayList()

    override fun getSkuName(): SkuPage = SkuPage.SKU_PAY_MIX_HALF_POP

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = StateListBinding.inflate(inflater, container, false)
            initView()
            presenter.reportEvent()
        }
        return binding?.root
    }

    private fun initView() {
        // A missing bundle or key counts as false.
        val isNoCoin = arguments?.getBoolean("isNoCoin") == true
        binding?.titleText?.text = getString(if (isNoCoin) PayStrings.defaultNotEnough else PayStrings.defaultTitle)
        binding?.titleText?.setOnNoDoubleClick { closeDialog() }
        adapter = PaySkuDialogAdapter(requireContext(), this)
        // Three packs per row.
        binding?.list?.layoutManager = GridLayoutManager(context, 3)
        binding?.list?.adapter = adapter
        PayTracker.trackCommonPopupExpose("bottom", getSkuName().value)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(productsData: ProductWrapper?) {
        data = productsData
        // The isDefault flags are then written onto the product objects themselves. For three
        // packs, index 0 becomes true and 1 and 2 false.
        productsData?.products?.let { mList = it }
        // The first pack starts selected.
        mList.forEachIndexed { index, product -> product.isDefault = index == 0 }
        // The list and flags are prepared on the calling thread; only the view updates are posted
        // to the main thread.
        MainThread.runOnMainThread {
            binding?.countText?.text = productsData?.coin_count?.toString()
            // The adapter gets the same list instance, plus whether custom pay is offered (null
            // without a wrapper).
            adapter?.setData(mList, productsData?.showCustomPay())
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemSelected(productItem: Product?) {
        val product = productItem ?: return
        // Tracks the pack's total coins: sku_count 100 plus present_count 20 is sent as "120".
        PayTracker.trackAppClick("coins_sku", "\u91d1\u5e01sku\u9879", getSkuName().value, (product.sku_count + product.present_count).toString())
        // Only an explicit true opens the method sheet; a null wrapper falls through to the direct
        // purchase.
        if (data?.showCustomPay() == true) {
            // The store purchase starts only if the Google Play method is picked in that sheet;
            // any other choice does nothing here.
            DefaultNavigator.showDialog(
                PayMethodDialog.newInstance(data, product.id, getSkuName().value, "other") { payFunc ->
                    if (payFunc?.isGooglePlay() == true) presenter.showProductDetail(product)
                },
                containerId = 256
            )
            ChatRecharge.showFeedback()
        } else {
            presenter.showProductDetail(product)
        }
    }

    override fun onItemExpose(productItem: Product?) {
    }

    override fun showLoading(tips: String?) {
    }

    override fun closeDialog(isFinish: Boolean) {
        // Dismisses only while added and operational, allowing state loss so a late dismiss does
        // not throw.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including the first.
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released before the close event is tracked.
        presenter.release()
        PayTracker.trackPayPageDestroy("destroy", "\u5173\u95ed", getSkuName().value)
    }
}
