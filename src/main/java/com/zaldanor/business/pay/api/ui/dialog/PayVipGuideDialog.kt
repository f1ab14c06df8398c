/*
 * A full-screen dialog that offers either a VIP or an SVIP product from the ProductWrapper passed
 * in its arguments. create puts the wrapper and an optional SVIP flag into a Bundle, and onCreate
 * reads them back and registers with the event bus. The view is built in initView, and then the
 * presenter is asked to show the products; showProductList keeps the wrapper and fills in the
 * description and price. Tapping the header either opens PayMethodDialog or goes straight to the
 * presenter. A close that cannot run yet is saved in shouldCloseDialog and tried again in
 * onResume, and onDestroy releases the presenter, the animation and the event bus registration.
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
import app.pay.BillingPayService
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
import com.core.uikit.view.UiKitLoadingView
import com.zaldanor.business.pay.api.ui.coin.adapter.CoinItemAdapter
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.event.EventBusHelper
import app.ui.binding.PlaylistPageBinding
import app.media.FragmentBackHelper
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import app.recharge.ChatRecharge
import app.ui.res.DrawableIds
import app.ui.res.PayStrings
import router.Router
import app.secure.ScreenSecurity
import eventbus.EventSubscribe
import taskqueue.MainThread
import text.isNullLiteral
import app.payment.PayTracker
import app.payment.SkuPage
import app.session.UserManager

class PayVipGuideDialog : BaseFullScreenDialogFragment(), PayUiView {
    companion object {
        private const val PARAMS_IS_SVIP = "params_is_svip"
        private const val PARAMS_PRODUCT = "params_product"
        /**
         * When isSvip is null the key is left out, so onCreate falls back to the current user's
         * isNewVip value instead of a fixed default.
         */
        fun create(sku: ProductWrapper?, isSvip: Boolean?): PayVipGuideDialog {
            return PayVipGuideDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS_PRODUCT, sku)
                    if (isSvip != null) {
                        putBoolean(PARAMS_IS_SVIP, isSvip)
                    }
                }
            }
        }
    }

    /**
     * Built lazily on first access; onDestroy always touches it, so it exists by then at the
     * latest.
     */
    val presenter: PayContract by lazy { CoinPayPresenter(this, BillingPayService()) }
    private var binding: PlaylistPageBinding? = null
    private var vipPrivilegeAdapter: CoinItemAdapter? = null
    private var data: ProductWrapper? = null
    /**
     * Set in initView to the first SVIP or VIP product; it stays null when the chosen list is null
     * or empty, and every later use goes through a safe call.
     */
    var product: Product? = null
    private var isSvipPop: Boolean = false

    /**
     * Pulses the content between scale 1 and 1.08 around its centre, taking 500 ms each way and
     * reversing forever until onDestroy cancels it.
     */
    private val scaleAnimation by lazy {
        ScaleAnimation(
            1f, 1.08f, 1f, 1.08f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        // A missing wrapper stays null. The isNewVip default is used only when the flag key is
        // absent, and a missing arguments bundle gives false.
        data = arguments?.getSerializable(PARAMS_PRODUCT) as ProductWrapper?
        isSvipPop = arguments?.getBoolean(
            PARAMS_IS_SVIP,
            UserManager.getInstance().self.isNewVip()
        ) ?: false
        PayTracker.trackCommonPopupPop("center", "buy_vip_pop")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated once and kept, so a recreated view reuses the same root instead
        // of inflating again.
        if (binding == null) {
            binding = PlaylistPageBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after initView so that product and the adapter are already set when the presenter
        // answers.
        presenter.showProducts(data)
    }

    /**
     * A float view added over the root; showPayPending is called on it after a payment method is
     * picked.
     */
    var topFloatView: UikitTopFloatView? = null
    private fun initView() {
        // With no context, no float view is made and the inset handling below is skipped.
        topFloatView = context?.let { UikitTopFloatView(it) }
        topFloatView?.let { floatView ->
            ViewCompat.setOnApplyWindowInsetsListener(floatView) { _, windowInsets ->
                topFloatView?.setOnApplyWindowInsetsListener(null)
                // The listener clears itself first, so the top system inset is turned into top
                // padding only once; for example, a 24 px status bar gives 24 px padding.
                // Returning CONSUMED stops the insets from going further down.
                val insets = windowInsets.toWindowInsets()
                topFloatView?.setPadding(0, insets?.systemWindowInsetTop ?: 0, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
            (binding?.root as? ViewGroup)?.addView(floatView)
        }
        binding?.apply {
            // The two branches differ in image, title, adapter style and sku type (3 and 12
            // against 0 and 11), grid columns (3 against 2) and the count format string.
            if (isSvipPop) {
                // A null or empty list leaves product null.
                product = data?.svip_products?.firstOrNull()
                closeImage.setImageResource(DrawableIds.svipGuideImage)
                nameText.text = AppContextHolder.getAppContext().getString(PayStrings.svipGuideTitle)
                vipPrivilegeAdapter =
                    CoinItemAdapter(
                        requireContext(),
                        style = 3,
                        skuType = 12
                    )
                recyclerView.layoutManager = GridLayoutManager(context, 3)
                countText.text = AppContextHolder.getAppContext().getString(PayStrings.svipCountFormat, product?.sku_count)
            } else {
                product = data?.products?.firstOrNull()
                closeImage.setImageResource(DrawableIds.vipGuideImage)
                nameText.text = AppContextHolder.getAppContext().getString(PayStrings.vipGuideTitle)
                vipPrivilegeAdapter = CoinItemAdapter(
                    requireContext(), style = 0, 11
                )
                recyclerView.layoutManager = GridLayoutManager(context, 2)
                countText.text = AppContextHolder.getAppContext().getString(PayStrings.vipCountFormat, product?.sku_count)
            }
            recyclerView.adapter = vipPrivilegeAdapter
            // Only rights whose sku_type matches the chosen product are shown; with no product the
            // adapter gets null.
            vipPrivilegeAdapter?.setPribeRix(product?.new_vip_rights?.filter {
                it.sku_type == product?.sku_type
            })

            // A tap anywhere on the root that no child consumes closes the dialog.
            root.setOnClickListener {
                closeDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Consumes clicks so they do not reach the root
            footerLayout.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // This listener only records the click, but it makes the image consume taps so they do
            // not reach the root's close handler.
            closeImage.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            backImage.setOnClickListener {
                closeDialog()
                PayTracker.trackAppClick(
                    "return",
                    "返回",
                    getSkuName().value,
                    ""
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            contentLayout.startAnimation(scaleAnimation)
            headerLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val showCustomPay =
                        data?.showCustomPay() == true
                    // In the PayMethodDialog callback, a null wrapper turns on loading and sends
                    // "cashier_desk" unless a payment is already running. A non-null wrapper shows
                    // the pending state and, for Google Play, opens the product detail;
                    // return@newInstance leaves the callback when product is null.
                    if (showCustomPay) {
                        val payDialog = PayMethodDialog.newInstance(
                            data, product?.id, getSkuName().value, "other"
                        ) { wrapper ->
                            if (wrapper == null) {
                                if (!presenter.isPaying()) {
                                    presenter.setLoadingState(true)
                                    presenter.showMessage("cashier_desk")
                                }
                            } else {
                                topFloatView?.showPayPending()
                                if (wrapper.isGooglePlay()) {
                                    presenter.showProductDetail(product ?: return@newInstance)
                                }
                            }
                        }
                        DefaultNavigator.showDialog(payDialog, containerId = 256)
                        ChatRecharge.showFeedback()
                    } else {
                        product?.let { presenter.showProductDetail(it) }
                    }
                    // The last value is the total count as text: sku_count 30 with present_count 5
                    // gives "35", a null present_count gives "30", and a null product gives
                    // "null".
                    PayTracker.trackAppClick(
                        "buy_now",
                        "现在购买",
                        getSkuName().value,
                        (product?.run { sku_count + (present_count ?: 0) }).toString()
                    )
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDescAndPrice() {
        // When isNullLiteral holds for desc, the title is hidden; otherwise it shows desc.
        if (product?.desc.isNullLiteral()) {
            binding?.titleText?.visibility = View.GONE
        } else {
            binding?.titleText?.visibility = View.VISIBLE
            binding?.titleText?.text = product?.desc.toString()
        }
        // Long descriptions shrink the text: 8 or more characters give 10, while 7 or fewer, or a
        // null desc, give 18 (TextView treats this value as sp).
        binding?.titleText?.textSize = if ((product?.desc?.length ?: 0) > 7) 10f else 18f
        // currency_price is shown when googlePrice fails the isNullLiteral check or custom pay is
        // on; otherwise googlePrice is shown. A null value is shown as "null" because of toString.
        binding?.timeText?.text =
            if (product?.googlePrice.isNullLiteral() || data?.showCustomPay() == true) {
                product?.currency_price
            } else {
                product?.googlePrice
            }.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun showProductList(data: ProductWrapper?) {
        // The new wrapper is stored first so that the showCustomPay check in showDescAndPrice sees
        // it; the view update is posted to the main thread.
        this.data = data
        MainThread.runOnMainThread {
            showDescAndPrice()
        }
    }

    /**
     * Dismisses at once only when the fragment is added and in an operational state; otherwise it
     * sets the flag that onResume checks. isGiveUp is not read.
     */
    override fun closeDialog(isGiveUp: Boolean) {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        } else {
            shouldCloseDialog = true
        }
    }

    override fun showLoading(msg: String?) {
        MainThread.runOnMainThread {
            (binding?.loadingView as? UiKitLoadingView)?.show(msg)
            // While loading, back and outside taps cannot dismiss the dialog; hideLoading restores
            // this.
            isCancelable = false
        }
    }

    override fun hideLoading() {
        MainThread.runOnMainThread {
            (binding?.loadingView as? UiKitLoadingView)?.hide()
            isCancelable = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ScreenSecurity.isFullScreenFragmentShown()) {
            ScreenSecurity.setSecureFlag(activity, true)
        }
        // "payment_popup" is sent only when no payment is in progress, and it is sent before
        // release.
        if (!presenter.isPaying()) {
            presenter.showMessage("payment_popup")
        }
        presenter.release()
        scaleAnimation.cancel()
        vipPrivilegeAdapter?.setPaused(true)
        EventBusHelper.unregister(this)
        PayTracker.trackPayPageDestroy(
            "destroy",
            "关闭",
            getSkuName().value
        )
        // A before_action that passes the isNullLiteral check is forwarded to the common dialog
        // route after this dialog is destroyed.
        if (!data?.before_action.isNullLiteral()) {
            Router.navigate("/pay/showCommonDialog", "before_action" to data?.before_action)
        }
    }

    /**
     * Set when closeDialog cannot dismiss yet; onResume reads it and calls closeDialog again.
     */
    private var shouldCloseDialog = false
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The secure flag is set for the activity with false when ScreenSecurity reports it as not
        // enabled.
        if (!ScreenSecurity.isSecureFlagEnabled()) {
            ScreenSecurity.setSecureFlag(activity, false)
        }
        presenter.onResume()
        PayTracker.trackCommonPopupExpose("center", "buy_vip_pop")
        // Retries a close that arrived while the fragment could not be dismissed.
        if (shouldCloseDialog) {
            closeDialog()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(eventClosePayDialog: EventClosePayDialog) {
        closeDialog()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // Only non-Google billing success closes the dialog and is tracked here; Google success is
        // not handled by this subscriber.
        if (!event.isGoogle) {
            closeDialog()
            PayTracker.trackCustomBillingSuccess(
                "PayVipGuideDialog",
                ""
            )
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(event: EventWebViewDialogClose) {
        // Hides the recharge feedback that was shown when the payment method dialog opened.
        ChatRecharge.hideFeedback()
    }

    override fun getBinding(): ViewBinding? = binding
    /**
     * This constant page name is passed to every tracking call and to PayMethodDialog.
     */
    override fun getSkuName(): SkuPage = SkuPage.SKU_PAY_VIP_POP
}
