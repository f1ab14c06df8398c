/*
 * A bottom dialog that loads coin products through a presenter and shows them in a three-column
 * grid. It serves as both the presenter's view and the adapter's action listener. onCreateView
 * inflates the layout once, asks the presenter for products and sets up the grid. showProductList
 * stores the wrapper's flags and list and redraws on the UI thread. Choosing a product either
 * opens a web dialog with a built URL when custom pay is enabled, or buys it directly. The chosen
 * product is kept so a later EventStartPay can buy it. EventBus registration in onCreate is paired
 * with unregistering and releasing the presenter in onDestroy.
 */
package com.zaldanor.business.pay.api.ui.payDialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.core.common.event.EventCustomPayClose
import com.core.common.event.EventStartPay
import com.core.common.event.EventWebViewDialogClose
import com.core.common.event.home.EventClosePayDialog
import com.core.uikit.containers.BaseBottomDialogFragment
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.PayCoinPresenter
import com.zaldanor.business.pay.api.ui.coin.PayCoinPresenterImpl
import com.zaldanor.business.pay.api.ui.coin.PayCoinView
import app.event.EventBusHelper
import guard.FragmentGuard
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zaldanor.business.pay.api.databinding.PayCustomDialogBinding
import repository.BuyCoinRepository as PayCoinRepository
import app.payment.PayTracker
import app.payment.SkuPage as SkuName
import custompay.CustomPayUrlBuilder as UrlBuilder
import router.Router as RouteNavigator
import uithread.postUI
import webdialog.WebDialogMonitor as WebViewDialogHelper

class PayCustomDialog :
    BaseBottomDialogFragment(), PayCoinView,
    PayCustomDialogAdapter.OnProductActionListener {
    /**
     * Created on first access, which normally happens during the first onCreateView.
     */
    private val presenter: PayCoinPresenter by lazy { PayCoinPresenterImpl(this, PayCoinRepository()) }
    private var mBinding: PayCustomDialogBinding? = null
    private var mList = ArrayList<Product>()
    private var adapter: PayCustomDialogAdapter? = null
    /**
     * The last product picked in the grid, used again by startEvent.
     */
    private var currentProduct: Product? = null
    /**
     * Stays null until a product list arrives, and only a true value sends selections to the web
     * dialog.
     */
    private var isShowCustomPay: Boolean? = null
    private var isShowGesture: Boolean? = null

    override fun getSkuName(): SkuName {
        return SkuName.SKU_OTHER_BUY_COINS_HALF_POP;
    }

    private fun initView() {
        // Back presses and outside touches do not close the dialog. It closes only through ivBack
        // or the close events.
        isCancelable = false
        mBinding?.rvProducts?.layoutManager = GridLayoutManager(context, 3)
        // Without an attached context the adapter stays null, and every later adapter?. call does
        // nothing.
        adapter = context?.let { PayCustomDialogAdapter(it, this) }
        mBinding?.rvProducts?.adapter = adapter
        mBinding?.ivBack?.setOnClickListener {
            closeDialog()
            PayTracker.trackClick("return", "返回", getSkuName().value, "")
        }

    }

    override fun closeDialog() {
        // Dismisses only while attached and active. dismissAllowingStateLoss also works after the
        // host has saved its state.
        if (isAdded && FragmentGuard.isActive(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun hideLoading() {
        mBinding?.loadingView?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        PayTracker.trackCommonPopupPop("bottom", "insufficient_balance")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The binding is kept when the view is recreated, so products load and views are set up
        // only on the first creation.
        if (mBinding == null) {
            mBinding = PayCustomDialogBinding.inflate(inflater, container, false)
            presenter.loadProducts()
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released before unregistering, so no event handler runs after that
        // point.
        presenter.release();
        EventBusHelper.unregister(this)
        PayTracker.trackClose("destroy", "关闭", getSkuName().value)
    }

    override fun onItemExpose(data: Product?) {
        if (data?.isSpecialSku == true) {
            // The reported value is the total number of coins: for example, sku_count 100 plus
            // present_count 20 gives "120".
            PayTracker.trackSpecialSkuExpose("special_discount_sku", "特殊折扣商品", (data.sku_count + data.present_count).toString())
        }
    }

    override fun onItemSelected(data: Product?) {
        currentProduct = data;
        if (data != null) {
            // Only an explicit true takes this path. A null value (list not loaded yet) or false
            // goes straight to purchase.
            if (isShowCustomPay == true) {
                RouteNavigator.navigate(
                    "/webview_dialog",
                    "url" to UrlBuilder.build(
                        data.id,
                        data.sku_count,
                        data.currency_price,
                        data.currency_origin_price,
                        data.present_count,
                        data.present_card_count,
                        PayTracker.getSourcePage().orEmpty(),
                        getSkuName().value,
                        PayTracker.getSourceElement().orEmpty(),
                        isShowGesture,
                        PayTracker.getSourceExtra(),
                        data.payment_dollar
                    )
                )
                // Marks the web dialog as open; webViewCloseEvent marks it closed again.
                WebViewDialogHelper.markOpened()
            } else {
                presenter.purchase(data)
            }
            // Tracked in both branches, whether the web dialog opened or a direct purchase
            // started.
            PayTracker.trackClick(
                "coins_sku", "金币sku项",
                getSkuName().value,
                (data.sku_count + data.present_count).toString()
            )
            if (data.isSpecialSku) {
                PayTracker.trackSpecialSkuClick(
                    "special_discount_sku",
                    "特殊折扣商品",
                    (data.sku_count + data.present_count).toString()
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: EventClosePayDialog) {
        closeDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startEvent(event: EventStartPay) {
        // Copied to a local so the mutable field can be smart-cast. Without a prior selection,
        // only the tracking runs.
        val p = currentProduct
        if (p != null) {
            presenter.purchase(p)
        }
        PayTracker.trackStart("PayCustomDialog", "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: EventCustomPayClose) {
        closeDialog()
        PayTracker.trackCustom("PayCustomDialog", "")
    }

    override fun onResume() {
        super.onResume()
        presenter.onPageResume(false)
        PayTracker.trackCommonPopupExpose("bottom", "insufficient_balance")
    }

    override fun refreshData() {
        // Defers the reload onto the UI thread through postUI.
        postUI { presenter.loadProducts() }
    }

    override fun showLoading(message: String?) {
        mBinding?.loadingView?.show(message)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(wrapper: ProductWrapper?) {
        isShowGesture = wrapper?.is_show_gesture;
        isShowCustomPay = wrapper?.showCustomPay();
        // If the wrapper or its list is null, the previous list stays in place.
        wrapper?.products?.let { mList = it }
        adapter?.setProducts(mList)
        // Text and redraw are posted to the UI thread. A null wrapper shows a coin count of 0.
        postUI {
            mBinding?.tvCoinCount?.text = (wrapper?.coin_count ?: 0).toString()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showReload() {
        postUI {
            // Hides the product content and shows the reload prompt in its place.
            mBinding?.groupContent?.visibility = View.GONE
            mBinding?.tvReload?.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(event: EventWebViewDialogClose) {
        WebViewDialogHelper.markClosed()
    }
}
