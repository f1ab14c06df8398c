/*
 * Shows VIP products in a full-screen dialog, with a horizontal list to choose one, a banner of
 * that product's rights, its description and a price button that starts the purchase. The
 * ProductWrapper travels through the fragment arguments into initData and is then handed to the
 * presenter. The list arrives in the PayUiView override showProductList, which picks a default
 * product and fills the adapter, banner and price. The shared `product` field holds the current
 * choice; onItemSelected changes it, and payVip and the tracking calls read it. Event bus
 * subscriptions last from onCreate to onDestroy and let outside events close the dialog.
 */
package com.zaldanor.business.pay.api.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.EventBusHelper
import app.image.ImageLoader
import app.media.FragmentBackHelper
import app.pay.BillingPayService
import app.payment.PayTracker
import app.payment.SkuPage
import app.recharge.ChatRecharge
import app.secure.ScreenSecurity
import app.ui.binding.HomeHeaderBinding
import app.ui.binding.ImageTextCardBinding
import app.ui.res.PayStrings
import app.util.ContextUtils
import router.Router
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.commom.VipRightBean
import com.core.common.event.EventBillingSuccess
import com.core.common.event.EventWebViewDialogClose
import com.core.common.event.home.EventClosePayDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseFullScreenDialogFragment
import com.core.uikit.view.UikitTopFloatView
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.CoinPayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayContract
import com.zaldanor.business.pay.api.ui.coin.PayUiView
import com.zaldanor.business.pay.api.ui.coin.skuName
import com.zaldanor.business.pay.api.ui.dialog.adapter.BaseBannerAdapter
import com.zaldanor.business.pay.api.ui.dialog.adapter.PayVipDialogAdapter
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import eventbus.EventSubscribe
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding
import storage.ConfigStore
import taskqueue.MainThread
import text.isNullLiteral
import ui.adapter.BannerViewHolder

/**
 * The adapter calls this dialog back through OnItemSelectedListener, so taps on list items arrive
 * in onItemSelected.
 */
class PayVipDialog : BaseFullScreenDialogFragment(), PayUiView, PayVipDialogAdapter.OnItemSelectedListener {
    /**
     * Read from the arguments in initData. It decides between the custom pay dialog and direct
     * payment, and it is passed on to PayMethodDialog.
     */
    private var data: ProductWrapper? = null
    /**
     * Holds the selected product, or null while the list is empty. showProductList and
     * onItemSelected write it; payVip, showDescAndPrice and the tracking calls read it.
     */
    var product: Product? = null
    private val presenter: PayContract by lazy { CoinPayPresenter(this, BillingPayService()) }
    /**
     * Positions reported by the adapter index this list. On first open it becomes a filtered copy,
     * so its positions can differ from wrapper.products.
     */
    private var mList: ArrayList<Product> = ArrayList()

    /**
     * Kept across onCreateView calls; inflation happens only while it is null.
     */
    private var binding: HomeHeaderBinding? = null
    private var adapter: PayVipDialogAdapter? = null
    var topFloatView: UikitTopFloatView? = null

    /**
     * 首次打开时为 true，关闭时跳转 /pay/showVipDialogOnly
     */
    private var needShowDoubleProducts: Boolean? = null

    override fun getSkuName(): SkuPage {
        return SkuPage.SKU_PAY_VIP_POP
    }

    override fun getBinding(): ViewBinding? {
        return binding
    }

    companion object {

        private const val PARAMS_PRODUCT = "params_product"
        /**
         * The wrapper is stored as Serializable under PARAMS_PRODUCT and read back in initData. A
         * null wrapper is allowed and gives null data.
         */
        fun newInstance(product: ProductWrapper?): PayVipDialog {
            val dialog = PayVipDialog()
            val args = Bundle()
            args.putSerializable(PARAMS_PRODUCT, product)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = HomeHeaderBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: data must be read before it is passed to showProducts, and initView must
        // create the adapter and views before product results update them.
        initData()
        initView()
        presenter.showProducts(data)
    }


    private fun initData() {
        // Without the argument the cast yields null, and the presenter receives null.
        data = arguments?.getSerializable(PARAMS_PRODUCT) as ProductWrapper?
    }

    private fun initView() {
        // init topFloatView and apply inset
        topFloatView = context?.let { UikitTopFloatView(it) }
        topFloatView?.let {
            // The listener removes itself on its first call, so the status bar top inset is
            // applied as padding only once. A null toWindowInsets result gives 0 padding, and
            // returning CONSUMED stops the insets from going further.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                topFloatView?.setOnApplyWindowInsetsListener(null)
                val windowInsets = insets.toWindowInsets()
                topFloatView?.setPadding(0, windowInsets?.systemWindowInsetTop ?: 0, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
            binding?.root?.addView(it)
        }
        binding?.apply {

            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // No adapter is created when the fragment has no context, so later adapter calls do
            // nothing.
            adapter = context?.let { PayVipDialogAdapter(it, this@PayVipDialog) }
            recyclerView.adapter = adapter

            // A tap on the dimmed root closes the dialog. The empty cardView listener makes the
            // card consume its own taps, so they never reach root.
            root.setOnClickListener {
                closeDialog()
            }
            cardView.setOnClickListener {

            }
            image.setOnClickListener {
                closeDialog()
                // 点击返回
                PayTracker.trackAppClick(
                    "return",
                    "返回",
                    skuName.value,
                    specificCommodity = ""
                )
            }

            actionButton.setOnClickListener(object : NoDoubleClickListener() {

                override fun onNoDoubleClick(v: View?) {
                    // payVip runs before tracking. The tracked commodity is sku_count plus
                    // present_count, with a null present_count counted as 0: 100 and 20 give
                    // "120". A null product or sku_count gives "null".
                    payVip()
                    // 点击立即购买
                    PayTracker.trackAppClick(
                        "buy_now",
                        "现在购买",
                        skuName.value,
                        specificCommodity = product?.sku_count?.plus(product?.present_count ?: 0).toString()
                    )
                }
            })
        }
    }

    private fun payVip() {
        // When the wrapper asks for custom pay, a pay-method dialog is shown first; otherwise the
        // selected product goes straight to the presenter.
        if (data?.showCustomPay() == true) {
            // 显示自定义支付弹窗
            val customDialog =
                PayMethodDialog.newInstance(
                    data,
                    product?.id,
                    skuName = skuName.value,
                    pageName = "other")
                { payFunc ->
                    if (payFunc == null) {
                        // A null payFunc turns on loading and sends "cashier_desk", but only if no
                        // payment is already underway.
                        if (!presenter.isPaying()) {
                            presenter.setLoadingState(true)
                            presenter.showMessage("cashier_desk")
                        }
                    } else {
                        // Any chosen method shows the pending state on the top float view. Only
                        // the Google Play method goes on to showProductDetail with the selected
                        // product.
                        topFloatView?.showPayPending()
                        if (payFunc.isGooglePlay()) {
                            product?.let { it1 -> presenter.showProductDetail(it1) }
                        }
                    }
                }
            DefaultNavigator.showDialog(customDialog, containerId = 256)
            // The feedback entry shown here is hidden again by webViewCloseEvent.
            ChatRecharge.showFeedback()

        } else {
            // With no product selected, nothing happens.
            product?.let { presenter.showProductDetail(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes false to setSecureFlag while the global secure flag is off. onDestroy passes true
        // back when a full-screen fragment is still shown.
        if (!ScreenSecurity.isSecureFlagEnabled()) {
            ScreenSecurity.setSecureFlag(activity, false)
        }
        presenter.onResume()
        // 曝光
        PayTracker.trackCommonPopupExpose(
            "center",
            type = "buy_vip_pop"
        )
        // Banner autoplay follows the resume/pause cycle, and the banner is destroyed in
        // onDestroy.
        binding?.banner?.start()
    }

    override fun onPause() {
        super.onPause()
        binding?.banner?.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the subscribers active for the
        // whole fragment lifetime, view or not.
        EventBusHelper.register(this)
        PayTracker.trackCommonPopupPop(
            "center",
            type = "buy_vip_pop"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ScreenSecurity.isFullScreenFragmentShown()) {
            ScreenSecurity.setSecureFlag(activity, true)
        }
        // "payment_popup" is sent only when the dialog closes without a payment in progress.
        if (!presenter.isPaying()) {
            presenter.showMessage("payment_popup")
        }
        presenter.release()
        EventBusHelper.unregister(this)
        PayTracker.trackPayPageDestroy(
            "destroy",
            "关闭",
            skuName.value
        )
        binding?.banner?.destroy()
        // Set only on the first-open path of showProductList, so only that first dialog routes to
        // /pay/showVipDialogOnly when destroyed.
        if(needShowDoubleProducts==true){
            Router.build("/pay/showVipDialogOnly").navigate()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(wrapper: ProductWrapper?) {
        // A null wrapper or a null products list keeps the previous mList.
        if (wrapper?.products != null) {
            mList = wrapper.products ?: ArrayList()
        }

        // The default is the second product when there are at least two, otherwise the only one.
        // For 3 products, index 1 is selected. An empty list leaves product unchanged.
        if (mList.size > 1) {
            mList[1].default = true
            product = mList[1]
        } else if (mList.size == 1) {
            mList[0].default = true
            product = mList[0]
        }
        // The stored flag is cleared at once, so only the first call ever, as persisted by
        // ConfigStore, takes this path. It keeps every item whose default is true, including the
        // one marked just above.
        if (ConfigStore.instance().getBoolean("is_first_open_vip_dialog", true)) {
            ConfigStore.instance()
                .putBoolean("is_first_open_vip_dialog", false)
            needShowDoubleProducts=true
            mList = ArrayList(mList.filter { it.default })
        }

        // showCustomPay is passed as null when the wrapper is null.
        adapter?.setData(mList, wrapper?.showCustomPay())

        // The list and selection change on the caller's thread, while the view updates are posted
        // to the main thread.
        MainThread.runOnMainThread {
            adapter?.notifyDataSetChanged()
            setRightBanner(product?.vip_rights)
            showDescAndPrice()
        }
    }

    private fun setRightBanner(bean: List<VipRightBean>?) {
        // An empty list hides the container and returns without touching the banner. A null list
        // leaves visibility as it is and still installs an adapter built on null.
        bean?.let {
            if (it.isEmpty()) {
                binding?.linearContainer?.visibility = View.GONE
                return
            } else {
                binding?.linearContainer?.visibility = View.VISIBLE
            }
        }
        // A new adapter is set on every call, with the indicator attached without its second
        // option. Banner clicks are ignored.
        binding?.banner?.setAdapter(object : BaseBannerAdapter<VipRightBean?>(bean) {
            @SuppressLint("SetTextI18n")
            override fun onBindView(
                holder: BannerViewHolder,
                data: VipRightBean?,
                position: Int,
                size: Int
            ) {
                val binding = ImageTextCardBinding.bind(holder.view)
                // When the activity is invalid, the card is left unbound and keeps its old
                // content.
                if (ContextUtils.isActivityValid(activity)) {
                    ImageLoader.loadUrlWithCallback(binding.icon, data?.image_url)
                    binding.countText.text = data?.title
                    binding.titleText.text = data?.content
                    // A null total_count counts as 0. A count of 3 shows "x3", and 0 hides the
                    // subtitle.
                    if ((data?.total_count ?: 0) > 0) {
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.subtitleText.text = "x" + data?.total_count
                    } else {
                        binding.subtitleText.visibility = View.GONE
                    }
                }
            }
        })?.setIndicator(binding?.indicator, false)
            ?.setOnBannerListener { data, position -> }

    }

    private fun showDescAndPrice() {
        if (isNullLiteral(product?.desc)) {
            binding?.stateLabel?.visibility = View.GONE
        } else {
            binding?.stateLabel?.visibility = View.VISIBLE
            binding?.stateLabel?.text = product?.desc.toString()
        }
        binding?.actionButton?.let { button ->
            val str = StringBuilder()
            // googlePrice is preferred, and currency_price is used only when isNullLiteral is true
            // for googlePrice. The text is the price prefix, a space, then the value.
            if (isNullLiteral(product?.googlePrice)) {
                str.append(context?.getString(PayStrings.pricePrefix)).append(" ")
                    .append(product?.currency_price)
            } else {
                str.append(context?.getString(PayStrings.pricePrefix)).append(" ")
                    .append(product?.googlePrice)
            }
            button.text = str.toString()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemSelected(item: Product?, position: Int) {
        // Single selection: only the tapped position gets default true, indexed into mList as
        // currently filtered.
        mList.forEachIndexed { index, product ->
            product.default = index == position
        }
        adapter?.notifyDataSetChanged()

        product = item
        setRightBanner(item?.vip_rights)
        showDescAndPrice()
        // Same commodity count as the buy button, but the sum is taken without null handling on
        // the counts. A null item gives "null".
        PayTracker.trackAppClick(
            "coins_sku",
            "金币sku项",
            skuName.value,
            specificCommodity = item?.let { it.sku_count + it.present_count }.toString()
        )
    }

    override fun refreshData() {
        super.refreshData()
    }

    /**
     * While loading shows, the dialog cannot be cancelled; hideLoading makes it cancelable again.
     * Both are posted to the main thread.
     */
    override fun showLoading(msg: String?) {
        MainThread.runOnMainThread {
            binding?.loadingView?.show(msg)
            setCancelable(false)
        }

    }

    override fun hideLoading() {
        MainThread.runOnMainThread {
            binding?.loadingView?.hide()
            setCancelable(true)
        }

    }

    override fun showReload() {
        super.showReload()
    }

    override fun showBanner(bean: OperationPositionBean?) {
        super.showBanner(bean)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: EventClosePayDialog) {
        closeDialog()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // Google billing success events are ignored by this handler. Other successes close the
        // dialog and are tracked.
        if (!event.isGoogle) {
            closeDialog()
            PayTracker.trackCustomBillingSuccess("PayVipDialog", "")
        }
    }

    /**
     * webview弹窗关闭事件
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(close: EventWebViewDialogClose?) {
        ChatRecharge.hideFeedback()
    }

    override fun closeDialog(isSuccess: Boolean) {
        // The method does nothing when the fragment is not added or FragmentBackHelper reports it
        // not operational. dismissAllowingStateLoss still dismisses after the state is saved.
        if (!this.isAdded || !FragmentBackHelper.isOperationalState(this)) {
            return
        }
        dismissAllowingStateLoss()
    }

}
