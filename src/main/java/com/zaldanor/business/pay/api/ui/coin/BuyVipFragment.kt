/*
 * Runs the VIP purchase screen: it loads products through CoinPayPresenter, shows them in a
 * horizontal list and splits the selected product's rights into daily and other rights, each in
 * its own vertical list. refreshData asks the presenter for data, which arrives in
 * showProductList; that stores the wrapper, preselects a product and renders it. Picking another
 * product goes through onItemSelected, which moves the selection flags and re-renders through
 * showDescAndPrice. The buy button either opens a pay-method dialog, when the wrapper enables
 * custom pay, or buys through the presenter directly. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, and VIP change events reload both the status and the
 * products.
 */
package com.zaldanor.business.pay.api.ui.coin

import app.session.UserManager
import app.analysis.BaseAnalysisSdk
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.pay.BillingPayService
import app.event.EventBusHelper
import com.core.common.bean.commom.VipRightBean
import com.core.common.event.EventBillingSuccess
import com.core.common.event.EventVipChange
import com.core.common.event.EventWebViewDialogClose
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import com.core.uikit.view.UiKitHrefTextView
import com.core.uikit.view.UikitTopFloatView
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.adapter.BuyVipAdapter
import com.zaldanor.business.pay.api.ui.coin.adapter.VipRightAdapter
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import appconfig.AppConfig
import app.ui.binding.MainScreenBinding
import app.permission.DateFormats
import app.image.ImageLoader
import app.util.LanguageHelper
import navigation.DefaultNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.recharge.ChatRecharge
import app.ui.res.PayStrings
import router.Router as ARouterHelper
import app.analytics.SensorsTracker
import analytics.AnalyticsEvent
import text.isNullLiteral
import taskqueue.MainThread
import app.payment.PayTracker
import app.payment.SkuPage
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Serves as the PayUiView the presenter reports to and as the item listener of BuyVipAdapter, so
 * product selection and loading state both come back into this fragment.
 */
class BuyVipFragment : BaseFragment(true), PayUiView, BuyVipAdapter.VipItemListener {

    /**
     * Holds the last product list received; its isDefault flags drive the adapter's highlight. It
     * is replaced only when a wrapper carries non-null products.
     */
    private var mList: ArrayList<Product> = ArrayList()

    /**
     * Names the product the buy button purchases and whose rights are shown. It stays null until
     * showProductList receives at least one product.
     */
    private var currentProduct: Product? = null
    private var adapter: BuyVipAdapter? = null
    private var rightAdapter: VipRightAdapter? = null
    private var rightDailyAdapter: VipRightAdapter? = null
    private var binding: MainScreenBinding? = null
    /**
     * Created on first use, which is the refreshData call in onCreateView. It is released in
     * onDestroy.
     */
    private val presenter by lazy {
        CoinPayPresenter(this, BillingPayService())
    }

    /**
     * Holds the latest wrapper, which decides custom pay, subscription mode and the current-rights
     * text.
     */
    private var data: ProductWrapper? = null

    var topFloatView: UikitTopFloatView? = null
    /**
     * Insertion order is kept, so the terms link is passed to setTemplate before the privacy link.
     */
    private val appTerms: LinkedHashSet<UiKitHrefTextView.Href> = LinkedHashSet()

    override fun getName(): String {
        return "vip_center_page"
    }

    override fun getCnTitle(): String {
      return "会员中心页"
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        topFloatView = context?.let { UikitTopFloatView(it) }
        topFloatView?.let {
            // The listener removes itself on its first call, so the top padding is applied only
            // once. The padding equals the system window top inset, and CONSUMED stops the insets
            // from being passed further.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, currentInsets ->
                topFloatView?.setOnApplyWindowInsetsListener(null)
                val insets = currentInsets.toWindowInsets()
                topFloatView?.setPadding(0, insets?.systemWindowInsetTop ?: 0, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
            // Added only once, because initView runs only when the binding is first inflated.
            binding?.root?.addView(it)
        }

        ImageLoader.loadAvatar(
            binding?.avatarImage,
            UserManager.getInstance().getCurrentMember().avatar
        )
        refreshVip()
        binding?.listView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        adapter = context?.let {
            BuyVipAdapter(
                it, this@BuyVipFragment
            )
        }
        binding?.listView?.adapter = adapter

        binding?.secondListView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        rightAdapter = context?.let { VipRightAdapter(it) }
        binding?.secondListView?.adapter = rightAdapter

        binding?.gridView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        rightDailyAdapter = context?.let { VipRightAdapter(it) }
        binding?.gridView?.adapter = rightDailyAdapter
        context?.let {
            appTerms.add(UiKitHrefTextView.Href(it.getString(PayStrings.pay_terms_of_subscription), "${AppConfig.getCurrentConfig().privacyConstant.serviceAgreement}?lang=${
                LanguageHelper.appLanguage
            }"))
            appTerms.add(UiKitHrefTextView.Href(it.getString(PayStrings.pay_privacy_policy), "${AppConfig.getCurrentConfig().privacyConstant.privacyAgreement}?lang=${
                LanguageHelper.appLanguage
            }"))
            // Both format arguments are the literal "{}", so the template keeps two {} markers to
            // match the two hrefs passed with it.
            val desc = String.format(it.getString(PayStrings.pay_subscription_info), "{}", "{}")
            binding?.hrefText?.setTemplate(desc, *appTerms.toTypedArray())
        }
        binding?.primaryButton?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View) {
                // With custom pay, the dialog gets the wrapper, product id and page name. Its
                // callback shows the pending state for any chosen method, but it starts
                // presenter.purchase only for Google Play.
                if (data?.showCustomPay() == true) {
                    //三方支付方式
                    DefaultNavigator.showDialog(PayMethodDialog.newInstance(data, currentProduct?.id, getSkuName().value, "other", l = { payFunc ->
                        if (payFunc != null) {
                            topFloatView?.showPayPending()
                            if (payFunc.isGooglePlay()) {
                                currentProduct?.let { presenter.purchase(it) }
                            }
                        }
                    }),
                        containerId = 256)
                    ChatRecharge.showFeedback()
                }else{
                    // Does nothing when no product has been selected yet.
                    currentProduct?.let { presenter.purchase(it) }
                }
                // The value is sku_count plus present_count, for example 30 + 5 gives "35". With
                // no current product the expression is null and is tracked as "null".
                PayTracker.trackAppClick("buy_now", "现在购买", getSkuName().value, currentProduct?.sku_count?.plus(currentProduct?.present_count ?: 0).toString())
            }

        })
        binding?.iconImage?.setOnClickListener {
            DefaultNavigator.clearBackStack()
            PayTracker.trackAppClick("return", "返回", "", "")
        }
        binding?.actionButton?.setOnClickListener {
            // Asks the presenter to load the products again.
            refreshData()
        }
        binding?.hrefText?.setOnHrefClickListener {
            // The clicked href already carries the language parameter, so its link is opened as is.
            ARouterHelper.navigate("/webview", "url" to it.link)
        }

    }

    /**
     * Shows the badge and expiry date for VIP users. A missing vip_info falls back to 0 seconds,
     * which is still passed to formatEpochSeconds.
     */
    private fun refreshVip() {
        if (UserManager.getInstance().getCurrentMember().isVip()) {
            binding?.fifthImage?.visibility = View.VISIBLE
            binding?.captionText?.let {
                val time = UserManager.getInstance().getCurrentMember().vip_info?.vip_expire_at ?: 0L
                it.text = getString(PayStrings.pay_vip_expire_time, DateFormats.formatEpochSeconds(time))
            }
        } else {
            binding?.fifthImage?.visibility = View.GONE
            binding?.captionText?.text = getString(PayStrings.pay_not_vip)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showDescAndPrice() {
        val sortedRight = ArrayList<VipRightBean>()
        val sortedDaily = ArrayList<VipRightBean>()
        currentProduct?.vip_rights?.forEach {
            if (it.right_type == "daily") {
                sortedDaily.add(it)
            } else {
                sortedRight.add(it)
            }
        }
        rightAdapter?.setItems(sortedRight)
        rightAdapter?.notifyDataSetChanged()
        rightDailyAdapter?.setItems(sortedDaily)
        rightDailyAdapter?.notifyDataSetChanged()
        binding?.contentGroup?.visibility =
            if (sortedRight.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.emptyGroup?.visibility =
            if (sortedDaily.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.errorGroup?.visibility =
            if (sortedDaily.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The status text comes from the wrapper, not from the product, so it stays the same when
        // the selection changes.
        if (data?.current_rights.isNullLiteral().not()) {
            binding?.statusText?.visibility = View.VISIBLE
            binding?.statusText?.text = data?.current_rights
        } else {
            binding?.statusText?.visibility = View.GONE
        }
        if (currentProduct?.renewal_desc.isNullLiteral().not()) {
            binding?.extraText?.visibility = View.VISIBLE
            binding?.extraText?.text = currentProduct?.renewal_desc
        } else {
            binding?.extraText?.visibility = View.GONE
        }
        if (currentProduct?.desc.isNullLiteral()) {
            binding?.badgeText?.visibility = View.GONE
        } else {
            binding?.badgeText?.visibility = View.VISIBLE
            binding?.badgeText?.text = currentProduct?.desc.toString()
        }
        if (currentProduct?.googlePrice.isNullLiteral()) {
            binding?.primaryButton?.text = "${context?.getString(PayStrings.pay_buy_now)} ${currentProduct?.currency_price}"
        } else {
            binding?.primaryButton?.text = "${context?.getString(PayStrings.pay_buy_now)} ${currentProduct?.googlePrice}"
        }
    }

    /**
     * Releases the presenter and unregisters the fragment, balancing the register call in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        EventBusHelper.unregister(this)
        PayTracker.trackPayPageDestroy("destroy", "关闭", getSkuName().value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // Only purchases that did not go through Google billing are tracked here.
        if (!event.isGoogle) {
            PayTracker.trackCustomBillingSuccess("BuyVipFragment", "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipChangeEvent(event: EventVipChange?) {
        // The VIP state is redrawn at once, and the product list is then requested again, because
        // subscription state changes which views are shown.
        refreshVip()
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(event: EventWebViewDialogClose?) {
        ChatRecharge.hideFeedback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 将Fragment与EventBus进行绑定，绑定才能够接收事件
        EventBusHelper.register(this)
        // Any one of the three light flags is enough to switch the status bar to light.
        if (AppContextHolder.isLightTheme() || AppContextHolder.isLightStatusBar() || AppContextHolder.isLightBackground()) {
            setLightStatus(true)
        } else {
            setLightStatus(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so the data request and initView run only the
        // first time. Later calls return the same root with its listeners still attached.
        if (binding == null) {
            binding = MainScreenBinding.inflate(inflater, container, false)
            refreshData()
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Logs a page_view on every resume. The "\$" escapes stop Kotlin from treating the keys as
        // string templates.
        presenter.onResume()
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", true)
        event.putString("\$title", SkuPage.SKU_BUY_VIP_PAGE.value)
        event.putString("title_cn", SkuPage.SKU_BUY_VIP_PAGE.valueCn)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    override fun getSkuName(): SkuPage {
        return SkuPage.SKU_BUY_VIP_PAGE
    }


    override fun refreshData() {
        // Only sends the request. Rendering happens when showProductList is later called with the
        // result.
        presenter.reportEvent(scene = 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(data: ProductWrapper?) {
        MainThread.runOnMainThread {
        this.data = data
        data?.products?.let {
            mList = it
        }
        if (mList.size > 1) {
            mList[1].isDefault = true
            currentProduct = mList[1]
        } else if (mList.size == 1) {
            mList[0].isDefault = true
            currentProduct = mList[0]
        }
        adapter?.updateProducts(mList, data?.showCustomPay())
        // Presenter callbacks may arrive off the main thread, so all data and view changes are
        // posted to it. showDescAndPrice must run after currentProduct was set above.
            binding?.sectionThree?.visibility = View.GONE
            binding?.contentLayout?.visibility =
                if (data?.current_rights.isNullLiteral()) View.GONE else View.VISIBLE
            binding?.listView?.visibility = if (UserManager.getInstance().getCurrentMember().isVip() && data?.is_subs == true) View.GONE else View.VISIBLE
            binding?.primaryButton?.visibility = if (UserManager.getInstance().getCurrentMember().isVip() && data?.is_subs == true) View.GONE else View.VISIBLE
            binding?.hrefText?.visibility = if (data?.is_subs == true) View.VISIBLE else View.GONE
            adapter?.notifyDataSetChanged()
            showDescAndPrice()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemSelected(vipProduct: Product?,position: Int) {
        // Exactly one flag is set. For example, position 2 of 3 gives false, false, true.
        mList.forEachIndexed { index, product ->
            product.isDefault = index == position
        }
        adapter?.notifyDataSetChanged()
        // The product passed by the adapter is used as is, not looked up in mList.
        currentProduct = vipProduct
        showDescAndPrice()
        // The count is sku_count plus present_count, or "null" when no product was passed.
        PayTracker.trackAppClick("coins_sku", "金币sku项", getSkuName().value, vipProduct?.let { it.sku_count + it.present_count }.toString())
    }

    override fun onItemExpose(product: Product?) {
    }

    override fun showLoading(info: String?) {
        // Posted to the main thread, because these callbacks may come from elsewhere.
        MainThread.runOnMainThread { binding?.loadingView?.show(info) }
    }

    override fun hideLoading() {
        MainThread.runOnMainThread { binding?.loadingView?.hide() }
    }

    override fun showReload() {
        // The retry section appears only when nothing is loaded. A failed reload keeps an already
        // shown list visible. The emptiness check runs on the calling thread, and only the view
        // change is posted.
        if (mList.isNullOrEmpty()) {
            MainThread.runOnMainThread {
                binding?.sectionThree?.visibility = View.VISIBLE
            }
        }
    }
}
