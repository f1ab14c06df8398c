/*
 * Full-screen popup shown when VIP or SVIP privileges expire, offering one product to buy.
 * create() packs the sku type and product wrapper into arguments; onCreate reads them and
 * registers for bus events, onCreateView inflates a binding, and onViewCreated wires the views
 * before asking the CoinPayPresenter for products. The presenter reports back through the
 * PayUiView callbacks (loading, showProductList, closeDialog), and showProductList fills in
 * description and price. Every close path goes through closeDialog, which defers dismissal to
 * onResume when the fragment cannot be dismissed yet.
 */
package com.zaldanor.business.pay.api.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.core.common.event.EventBillingSuccess
import com.core.common.event.EventWebViewDialogClose
import com.core.common.event.home.EventClosePayDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFullScreenDialogFragment
import com.core.uikit.view.UikitTopFloatView
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.CoinPayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayContract
import com.zaldanor.business.pay.api.ui.coin.PayUiView
import com.zaldanor.business.pay.api.ui.coin.skuName
import com.core.uikit.view.UiKitLoadingView
import com.zaldanor.business.pay.api.ui.coin.adapter.CoinItemAdapter
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import app.media.FragmentBackHelper
import app.payment.PayTracker
import app.payment.SkuPage
import app.pay.BillingPayService
import app.recharge.ChatRecharge
import app.secure.ScreenSecurity
import app.event.EventBusHelper
import app.ui.binding.ListPageBinding
import app.ui.res.PayStrings
import navigation.DefaultNavigator
import taskqueue.MainThread
import text.isNullLiteral
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, so loading, product and close callbacks from CoinPayPresenter
 * arrive here, sometimes off the main thread.
 */
class PayVipExpiredDialog : BaseFullScreenDialogFragment(), PayUiView {

    /**
     * Kept across view recreation because onCreateView inflates only when this is still null.
     */
    private var binding: ListPageBinding? = null
    private var vipPrivilegeAdapter: CoinItemAdapter? = null
    private var data: ProductWrapper? = null
    private var topFloatView: UikitTopFloatView? = null
    /**
     * Read from arguments; create() stores 11 for a null type, and 12 selects the SVIP branch
     * everywhere while any other value takes the VIP branch.
     */
    private var skuType: Int? = null
    /**
     * Chosen once in initView and read later by showDescAndPrice and the buy click.
     */
    private var product: Product? = null
    /**
     * Set when a close is requested while the fragment cannot be dismissed; onResume retries the
     * close.
     */
    private var shouldCloseDialog = false

    /**
     * Built on first use with this dialog as its view; onDestroy also touches it, so it exists by
     * the time release() runs.
     */
    private val presenter: PayContract by lazy {
        CoinPayPresenter(this, BillingPayService())
    }

    /**
     * 12 maps to the SVIP expired page, anything else (null included) to the VIP one.
     */
    override fun getSkuName(): SkuPage =
        if (skuType == 12) SkuPage.SKU_SVIP_PRIVILEGES_EXPIRED_POP else SkuPage.SKU_VIP_PRIVILEGES_EXPIRED_POP

    /**
     * Pulses the content from 100% to 108% around its centre over 500 ms and back, repeating until
     * onDestroy cancels it.
     */
    private val scaleAnimation by lazy {
        ScaleAnimation(
            1.0f, 1.08f, 1.0f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    override fun getBinding(): ViewBinding? = this.binding

    /**
     * Hides the feedback view that the buy click shows alongside the pay-method dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(event: EventWebViewDialogClose?) {
        ChatRecharge.hideFeedback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        // A missing argument leaves data null, which later yields a null product and empty texts.
        data = arguments?.getSerializable(PARAMS_PRODUCT) as ProductWrapper?
        skuType = arguments?.getInt(PARAM_SKU_TYPE)
        if (skuType == 12) PayTracker.trackCommonPopupPop("center", "svip_privileges_expired_pop")
        else PayTracker.trackCommonPopupPop("center", "vip_privileges_expired_pop")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Reuses the existing binding, so views built in initView keep their state.
        if (binding == null) {
            binding = ListPageBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ScreenSecurity.isFullScreenFragmentShown()) {
            ScreenSecurity.setSecureFlag(activity, true)
        }
        if (!presenter.isPaying()) {//支付进行中，不需要调用接口，
            presenter.showMessage("payment_popup")
        }
        // Released before the bus unregister; the message call above must come first, since it
        // uses the presenter.
        presenter.release()
        scaleAnimation.cancel()
        vipPrivilegeAdapter?.setPaused(true)
        EventBusHelper.unregister(this)
        PayTracker.trackPayPageDestroy("destroy", "关闭", skuName.value)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!ScreenSecurity.isSecureFlagEnabled()) {
            ScreenSecurity.setSecureFlag(activity, false)
        }
        presenter.onResume()
        if (skuType == 12) PayTracker.trackCommonPopupExpose("center", "svip_privileges_expired_pop")
        else PayTracker.trackCommonPopupExpose("center", "vip_privileges_expired_pop")
        // Completes a close that closeDialog deferred while the fragment was not in an operational
        // state.
        if (shouldCloseDialog) {
            closeDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView must run first so product and the adapter exist before the presenter's
        // showProductList triggers showDescAndPrice.
        presenter.showProducts(data)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // A top banner added over the root; its insets listener removes itself after the first
        // call, pads the top by the system inset and consumes the insets.
        topFloatView = context?.let { UikitTopFloatView(it) }
        topFloatView?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, ins ->
                topFloatView?.setOnApplyWindowInsetsListener(null)
                topFloatView?.setPadding(0, ins.toWindowInsets()?.systemWindowInsetTop ?: 0, 0, 0)
                return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
            }
            (binding?.root as? ViewGroup)?.addView(this)
        }
        // With no binding, nothing is wired and clicks do nothing.
        binding?.let { viewBinding ->
            if (skuType == 12) {
                // Only the first product of the matching list is used; a null wrapper or a null or
                // empty list leaves product null so the later text shows null values.
                product = data?.svip_products?.firstOrNull()
                vipPrivilegeAdapter = CoinItemAdapter(requireContext(), 3, 12, true)
                viewBinding.recyclerView.layoutManager = GridLayoutManager(context, 3)
                viewBinding.titleText.text = AppContextHolder.getContext().getString(PayStrings.SVIP_TITLE)
                viewBinding.countText.text = AppContextHolder.getContext().getString(PayStrings.SVIP_COUNT_FORMAT, product?.sku_count)
            } else {
                product = data?.products?.firstOrNull()
                vipPrivilegeAdapter = CoinItemAdapter(requireContext(), 0, 11, true)
                viewBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                viewBinding.titleText.text = AppContextHolder.getContext().getString(PayStrings.VIP_TITLE)
                viewBinding.countText.text = AppContextHolder.getContext().getString(PayStrings.VIP_COUNT_FORMAT, product?.sku_count)
            }
            viewBinding.recyclerView.adapter = vipPrivilegeAdapter
            // Passes only rights whose sku_type equals the product's; a null product yields a null
            // list.
            vipPrivilegeAdapter?.setPribeRix(product?.new_vip_rights?.filter { it.sku_type == product?.sku_type })
            // Tapping outside the content closes; the empty listeners below stop content taps from
            // reaching this.
            viewBinding.root.setOnClickListener { closeDialog() }
            // Swallow clicks on the content so they don't reach the root's close listener
            viewBinding.footerLayout.setOnClickListener { }
            viewBinding.shareImage.setOnClickListener { }
            viewBinding.titleText.setOnClickListener { }
            viewBinding.backImage.setOnClickListener {
                closeDialog()
                PayTracker.trackAppClick("return", "返回", skuName.value, "")
            }
            // Started here and cancelled in onDestroy, since it repeats forever.
            viewBinding.contentLayout.startAnimation(scaleAnimation)
            viewBinding.headerLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // A null wrapper counts as no custom pay and goes straight to the product
                    // detail path.
                    val payKey = data?.showCustomPay() ?: false
                    if (payKey) {
                        // The callback's null branch starts loading and requests the cashier
                        // message unless a payment is already running; a non-null method shows the
                        // pending banner and only a Google Play method opens the product detail.
                        DefaultNavigator.showDialog(
                            PayMethodDialog.newInstance(data,
                                product?.id,
                                skuName.value,
                                "other") { func ->
                                if (func == null) {
                                    if (!presenter.isPaying()) {
                                        presenter.setLoadingState(true)
                                        presenter.showMessage("cashier_desk")
                                    }
                                } else {
                                    topFloatView?.showPayPending()
                                    if (func.isGooglePlay()) product?.let { presenter.showProductDetail(it) }
                                }
                            }, containerId = 256
                        )
                        ChatRecharge.showFeedback()
                    } else {
                        product?.let { presenter.showProductDetail(it) }
                    }
                    // The tracked value is sku_count plus present_count, e.g. 30 and 5 give "35";
                    // a null product or sku_count gives "null".
                    PayTracker.trackAppClick("buy_now", "现在购买", skuName.value, product?.sku_count?.plus(product?.present_count ?: 0).toString())
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // Only non-Google billing success closes here; Google purchases are left to other
        // handling.
        if (!event.isGoogle) {
            closeDialog()
            PayTracker.trackCustomBillingSuccess("PayVipExpiredDialog", "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: EventClosePayDialog) {
        closeDialog()
    }

    override fun showLoading(message: String?) {
        // Posted to the main thread because presenter callbacks may come from elsewhere; the
        // dialog cannot be cancelled while loading.
        MainThread.runOnMainThread {
            (binding?.loadingView as? UiKitLoadingView)?.show(message)
            setCancelable(false)
        }
    }

    override fun hideLoading() {
        MainThread.runOnMainThread {
            (binding?.loadingView as? UiKitLoadingView)?.hide()
            setCancelable(true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showProductList(data: ProductWrapper?) {
        // Only the wrapper is replaced; product is not re-picked, so the text shows the product
        // chosen in initView while showCustomPay reads this new wrapper.
        this.data = data
        MainThread.runOnMainThread {
            showDescAndPrice()
        }
    }

    /**
     * 关闭弹窗
     */
    override fun closeDialog(checkShow: Boolean) {
        // Dismisses with state loss allowed so a close after onSaveInstanceState does not throw;
        // otherwise the close waits for onResume.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        } else {
            shouldCloseDialog = true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDescAndPrice() {
        val viewBinding = binding
        // A null or null-literal description hides the text view rather than showing it.
        if (product?.desc.isNullLiteral()) {
            viewBinding?.descText?.visibility = View.GONE
        } else {
            viewBinding?.descText?.visibility = View.VISIBLE
            viewBinding?.descText?.text = product?.desc.toString()
        }
        viewBinding?.descText?.setTextSize(if (product?.desc?.length ?: 0 > 7) 10f else 18f)
        viewBinding?.headerLayout?.visibility = View.VISIBLE
        // Shows the Google price unless it is null-literal or custom pay is offered, in which case
        // currency_price is shown.
        val text = if (product?.googlePrice.isNullLiteral() || data?.showCustomPay() == true) {
            product?.currency_price
        } else product?.googlePrice
        viewBinding?.nameText?.text = text.toString()
    }

    companion object {

        private const val PARAMS_PRODUCT = "params_product"
        const val PARAM_SKU_TYPE = "sku_type"

        /**
         * Builds the dialog with its arguments; onCreate reads them back by the keys below.
         */
        fun create(
            skuType: Int?, product: ProductWrapper?
        ): PayVipExpiredDialog {
            val dialog = PayVipExpiredDialog()
            val bundle = Bundle()
            // A null type is stored as 11, which the dialog treats as the VIP branch.
            bundle.putInt(PARAM_SKU_TYPE, skuType ?: 11)
            bundle.putSerializable(PARAMS_PRODUCT, product)
            dialog.arguments = bundle
            return dialog
        }
    }

}
