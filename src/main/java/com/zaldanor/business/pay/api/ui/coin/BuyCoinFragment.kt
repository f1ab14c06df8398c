/*
 * Shows a two-column grid of coin products and starts a purchase when one is tapped. The list is
 * loaded through a lazily built presenter when the view is first created. The presenter answers
 * through PayCoinView callbacks such as showProductList and showReload. These store the list and
 * the custom-pay and gesture flags, then update views inside postUI. A tap either opens a
 * custom-pay web dialog or buys at once. The dialog flow answers through EventBus events, so the
 * fragment registers in onCreate and unregisters in onDestroy.
 */
package com.zaldanor.business.pay.api.ui.coin

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.event.EventBusHelper
import com.core.common.event.EventCustomPay
import com.core.common.event.EventStartPay
import com.core.common.event.EventWebViewDialogClose
import com.core.uikit.containers.BaseFragment
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.adapter.BuyCoinAdapter
import config.ConfigManager
import custompay.CustomPayUrlBuilder
import com.zaldanor.business.pay.api.databinding.FragmentBuyCoinBinding
import service.ServiceLocator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import page.PageManager
import app.payment.PayTracker
import app.payment.SkuPage as SkuName
import repository.BuyCoinRepository
import router.Router as RouteNavigator
import analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import uithread.postUI
import webdialog.WebDialogMonitor

class BuyCoinFragment : BaseFragment(true), PayCoinView, BuyCoinAdapter.ItemListener {
    private var binding: FragmentBuyCoinBinding? = null
    private var adapter: BuyCoinAdapter? = null
    /**
     * Starts empty so showReload can tell whether a list has ever arrived. onItemSelected sets
     * isDefault on these same objects, which the adapter received through setProducts.
     */
    private var mList: ArrayList<Product> = arrayListOf()
    /**
     * Built on first use with this fragment as its view; onCreateView's loadProducts is normally
     * that first use, and onDestroy releases it.
     */
    private val presenter: PayCoinPresenter by lazy {
        PayCoinPresenterImpl(this, BuyCoinRepository())
    }

    /**
     * Kept so a later EventStartPay can buy it; while null, startEvent buys nothing.
     */
    private var currentProduct: Product? = null
    /**
     * Null until a list arrives; only true routes a tap to the web dialog.
     */
    private var isShowCustomPay: Boolean? = null
    /**
     * Passed unchanged into the custom-pay URL.
     */
    private var isShowGesture: Boolean? = null

    override fun onResume() {
        super.onResume()
        presenter.onPageResume(false)
        // Runs on every resume, so each return to this page logs another page view.
        val builder = AnalyticsEvent("page_view")
        builder.putBoolean("\$is_login_id", true)
        builder.putString("\$title", SkuName.SKU_BUY_COINS_PAGE.value)
        builder.putString("title_cn", SkuName.SKU_BUY_COINS_PAGE.valueCn)
        ServiceLocator.get(AnalyticsTracker::class.java)?.track(builder)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(data: ProductWrapper?) {
        // Both flags are reassigned even when data is null, which resets them to null and turns
        // the custom-pay path off.
        isShowGesture = data?.is_show_gesture
        isShowCustomPay = data?.showCustomPay()
        // A null data or product list leaves mList as it was, so the grid keeps its previous
        // products.
        data?.products?.let {
            mList = it
        }
        adapter?.setProducts(mList)
        postUI {
            binding?.layoutReload?.visibility = View.GONE
            binding?.layoutContent?.visibility = View.VISIBLE
            // String templates print a null count as "null", so a null data shows that text.
            binding?.tvCoinCount?.text = "${data?.coin_count}"
            adapter?.notifyDataSetChanged()
            showCustomer()
        }
    }

    //--------- 刷新产品列表数据 开始 ---------
    override fun showReload() {
        // The reload layout appears only when nothing has loaded; with products already shown, a
        // failed refresh changes nothing on screen.
        if (mList.size == 0) {
            postUI {
                binding?.layoutReload?.visibility = View.VISIBLE
            }
        }
    }

    //--------- 刷新产品列表数据 结束 ---------
    fun showCustomer() {
        // Touches a view directly, so it must run on the main thread; showProductList calls it
        // inside its postUI block.
        binding?.layoutCustomer?.visibility = View.VISIBLE
    }

    override fun showLoading(msg: String?) {
        binding?.loadingView?.show(msg)
    }

    override fun hideLoading() {
        binding?.loadingView?.hide()
    }

    /**
     * Used by the reload button; the load is posted to the UI thread instead of called inline.
     */
    override fun refreshData() {
        postUI {
            presenter.loadProducts()
        }
    }

    override fun getSkuName(): SkuName {
        return SkuName.SKU_BUY_COINS_PAGE
    }

    /**
     * The event's contents are not read; any EventCustomPay triggers an order query and a tracking
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: EventCustomPay) {
        presenter.queryOrders()
        PayTracker.trackCustom("BuyCoinFragment", "")
    }

    /**
     * The start is tracked even when no product has been selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startEvent(event: EventStartPay) {
        currentProduct?.let {
            presenter.purchase(it)
        }
        PayTracker.trackStart("BuyCoinFragment", "")
    }

    /**
     * Pairs with markOpened in onItemSelected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(event: EventWebViewDialogClose) {
        WebDialogMonitor.markClosed()
    }

    override fun closeDialog() {
        super.closeDialog()
    }

    private fun initView() {
        binding?.tvCustomerService?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.tvCustomerService?.setOnClickListener {
            RouteNavigator.open("/msg/conversation/customer_server")
        }
        binding?.rvCoins?.layoutManager = GridLayoutManager(context, 2)
        // With no context the adapter stays null; every later adapter call uses ?., so the grid
        // then stays empty without failing.
        adapter = context?.let { BuyCoinAdapter(it, this) }
        binding?.rvCoins?.adapter = adapter
        binding?.ivBack?.setOnClickListener {
            PageManager.finishTop()
            PayTracker.trackClick("return", "返回", "", "")
        }
        binding?.ivHistory?.setOnClickListener {
            // The separator depends on whether the history URL already has a query: "/history"
            // becomes "/history?__t=…" and "/history?a=1" becomes "/history?a=1&__t=…". The
            // millisecond timestamp gives each open a distinct URL.
            val suffix = if (ConfigManager.getInstance().getPayConfig().getHistoryUrl().contains("?")) "&" else "?"
            RouteNavigator.openWithParam(
                "/webview",
                "url" to "${ConfigManager.getInstance().getPayConfig().getHistoryUrl()}${suffix}__t=${System.currentTimeMillis()}"
            )
            val builder = AnalyticsEvent("page_view")
            builder.putBoolean("\$is_login_id", true)
            builder.putString("\$title", " purchase_history_page")
            builder.putString("title_cn", "购买历史页")
            ServiceLocator.get(AnalyticsTracker::class.java)?.track(builder)
        }
        binding?.btnReload?.setOnClickListener {
            refreshData()
        }
    }

    /**
     * Marks only the tapped position as default, so pos must index mList in the order the adapter
     * shows it.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemSelected(item: Product?, pos: Int) {
        // 选中态
        mList.forEachIndexed { index, product ->
            product.isDefault = index == pos
        }
        adapter?.notifyDataSetChanged()
        // Stored before branching so an EventStartPay from the dialog buys this same item.
        currentProduct = item
        // The tracked count is sku_count plus present_count, with a null present count as 0. For
        // example, 100 and 20 report "120", and 100 and null report "100".
        item?.let {
            if (isShowCustomPay == true) {
                RouteNavigator.openWithParam(
                    "/webview_dialog",
                    "url" to CustomPayUrlBuilder.build(
                        it.id,
                        it.sku_count,
                        it.currency_price,
                        it.currency_origin_price,
                        it.present_count,
                        it.present_card_count,
                        PayTracker.getSourcePage() ?: "",
                        getSkuName().value,
                        PayTracker.getSourceElement() ?: "",
                        isShowGesture,
                        PayTracker.getSourceExtra(),
                        it.payment_dollar
                    )
                )
                // webViewCloseEvent calls markClosed when the dialog closes.
                WebDialogMonitor.markOpened()
            } else {
                presenter.purchase(it)
            }
            // 金币sku项点击
            PayTracker.trackClick(
                "coins_sku", "金币sku项", "", (it.sku_count?.plus(it.present_count ?: 0)).toString()
            )
            // Special SKUs get this extra event on top of the general click event.
            if (it.isSpecialSku) {
                PayTracker.trackSpecialSkuClick(
                    "special_discount_sku", "特殊折扣商品", (it.sku_count?.plus(it.present_count ?: 0)).toString()
                )
            }
        }
    }

    /**
     * Only special SKUs are tracked; null items and other products are ignored.
     */
    override fun onItemExpose(item: Product?) {
        if (item != null && item.isSpecialSku) {
            PayTracker.trackSpecialSkuExpose(
                "special_discount_sku", "特殊折扣商品", (item.sku_count?.plus(item.present_count ?: 0)).toString()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so products load and listeners are wired only on
        // the first call; later calls return the same root.
        if (binding == null) {
            binding = FragmentBuyCoinBinding.inflate(inflater, container, false)
            presenter.loadProducts()
            initView()
        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered from onCreate to onDestroy, so pay events still arrive while the view
        // is torn down.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // queryOrders(0) is issued before release, while the presenter is still active.
        presenter.queryOrders(0)
        presenter.release()
        EventBusHelper.unregister(this)
        PayTracker.trackClose("destroy", "关闭", getSkuName().value)
    }
}
