/*
 * Shows a full-screen pop-up that lists discounted coin products side by side, lets the user pick
 * one and starts the purchase through the presenter. The create factory stores the product wrapper
 * and first-pay flag in the arguments. onViewCreated reads them, builds the views and asks the
 * presenter for the products. showProductList then preselects an item, onItemSelected keeps the
 * selection and price text in step, and the pulsing footer starts payment for currentProduct.
 * Closing can first redirect to an agent page or a retention dialog. Event bus subscriptions and
 * the footer animation live from creation until onDestroy.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pay.BillingPayService
import app.ui.binding.StrokeListBinding
import app.media.FragmentBackHelper
import app.event.EventBusHelper
import app.payment.PayTracker
import app.payment.SkuPage
import app.ui.res.PayStrings
import app.recharge.ChatRecharge
import router.Router
import app.secure.ScreenSecurity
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
import com.zaldanor.business.pay.api.ui.dialog.adapter.PayDoubleDiscountDialogNewAdapter
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import eventbus.EventSubscribe
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import taskqueue.runOnMainThread
import text.isNullLiteral
import androidx.viewbinding.ViewBinding

/**
 * 双档新弹窗 PayDoubleDiscountNewDialog
 */
class PayDoubleDiscountNewDialog : BaseFullScreenDialogFragment(),
    PayUiView,
    PayDoubleDiscountDialogNewAdapter.OnItemSelectedListener {
    /**
     * Lazy, so the presenter is built with this view and a new BillingPayService on first use;
     * onViewCreated, onResume and onDestroy all reach it.
     */
    private val presenter: PayContract by lazy {
        CoinPayPresenter(this, BillingPayService())
    }
    /**
     * Stays null until initView has a context, so an earlier showProductList call would update
     * nothing.
     */
    private var adapter: PayDoubleDiscountDialogNewAdapter? = null
    private var binding: StrokeListBinding? = null
    private var data: ProductWrapper? = null
    /**
     * Overlay added on top of the root view; it is padded below the status bar and shows the
     * pending-payment state after a pay method is chosen.
     */
    internal var topFloatView: UikitTopFloatView? = null
    /**
     * Working list of products whose default flags are changed in place to mark the single
     * selected item.
     */
    private var mList: ArrayList<Product> = arrayListOf()
    /**
     * Null until initData runs; only true picks the first-recharge title.
     */
    private var isFirstPay: Boolean? = null


    /**
     * The selected product; the footer click does nothing while it is null.
     */
    internal var currentProduct: Product? = null


    override fun getSkuName(): SkuPage {
        return SkuPage.SKU_DOUBLE_DISCOUNT_POP
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so the three subscribed handlers below
        // receive events for the fragment's whole lifetime.
        EventBusHelper.register(this)
        PayTracker.trackCommonPopupPop("center", "first_top_up")
    }

    private fun initView() {
        topFloatView = context?.let { UikitTopFloatView(it) }
        topFloatView?.apply {
            // The listener removes itself on its first call, so the top padding is taken from the
            // first insets only. Returning CONSUMED stops those insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                topFloatView?.setOnApplyWindowInsetsListener(null)
                topFloatView?.setPadding(0, insets.toWindowInsets()?.systemWindowInsetTop ?: 0, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
            binding?.root?.addView(this)
        }
        binding?.apply {
            strokeText.setText(
                AppContextHolder.getContext()
                    .getString(if (isFirstPay == true) PayStrings.pay_first_recharge_title else PayStrings.pay_double_discount_title)
            )
            // Products scroll horizontally; the adapter reports taps back through this dialog's
            // onItemSelected.
            list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = context?.let { PayDoubleDiscountDialogNewAdapter(it, this@PayDoubleDiscountNewDialog) }
            list.adapter = adapter
            // A tap on the backdrop closes without force, so the agent or retention redirects in
            // closeDialog can still apply.
            root.setOnClickListener {
                closeDialog(false)
            }
            // This empty listener makes the panel consume its own taps, so taps inside it never
            // reach the root's close listener.
            panel.setOnClickListener {

            }
            icon.setOnClickListener {
                closeDialog(false)
                PayTracker.trackAppClick("return", "返回", "first_top_up", "")
            }
            setOnBackListener {
                closeDialog(false)
            }
            // The pulse repeats until scaleAnimation.cancel() in onDestroy.
            footer.startAnimation(scaleAnimation)
            footer.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    currentProduct?.let { product ->
                        if (data?.showCustomPay() == true) {
                            DefaultNavigator.showDialog(
                                PayMethodDialog.newInstance(
                                    data,
                                    currentProduct?.id,
                                    skuName.value,
                                    "other",
                                    null
                                ) {
                                    if (it == null) {
                                        if (!presenter.isPaying()) {
                                            presenter.setLoadingState(true)
                                            presenter.showMessage("cashier_desk")
                                        }
                                    } else {
                                        topFloatView?.showPayPending()
                                        currentProduct?.let { product ->
                                            if (it.isGooglePlay()) {
                                                presenter.showProductDetail(product)
                                            }
                                        }
                                    }

                                }, containerId = 256)
                            ChatRecharge.showFeedback()
                        } else {
                            presenter.showProductDetail(product)
                        }
                        // The label is the total coins, for example 100 sku_count plus 20
                        // present_count gives "120"; each missing count counts as 0.
                        PayTracker.trackAppClick(
                            "buy_now",
                            "现在购买",
                            "first_top_up",
                            "${(currentProduct?.sku_count ?: 0) + (currentProduct?.present_count ?: 0)}"
                        )
                    }
                }
            })
        }
    }

    private fun initData() {
        // A missing argument leaves data null. isFirstPay stays null only when there are no
        // arguments at all; otherwise getBoolean yields false for a missing key.
        data = arguments?.getSerializable(PARAMS_PRODUCT) as ProductWrapper?
        isFirstPay = arguments?.getBoolean(PARAMS_IS_FIRST_PAY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated once per instance; later calls return the same root.
        if (binding == null) {
            binding = StrokeListBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun getBinding(): ViewBinding? {
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the title in initView depends on isFirstPay from initData, and the
        // adapter must exist before showProducts can deliver the list.
        initData()
        initView()
        presenter.showProducts(data)
    }

    override fun onResume() {
        super.onResume()
        if (!ScreenSecurity.isSecureFlagEnabled()) {
            ScreenSecurity.setSecureFlag(activity, false)
        }
        presenter.onResume()
        PayTracker.trackCommonPopupExpose("center", "first_top_up")
    }

    /**
     * A non-forced close first checks coin_seller_list. If it is non-empty, it navigates to the
     * agent page and returns without dismissing. Otherwise, if showPayRetain is true, it shows the
     * retention dialog, whose callback calls closeDialog() again. A forced close skips both steps.
     * A null data gives a null list, which isNullOrEmpty treats as empty.
     */
    override fun closeDialog(isForce: Boolean) {
        if (!isForce) {
            // 判断是否代充值用户
            data?.coin_seller_list.let {
                if (!it.isNullOrEmpty()) {
                    Router
                        .build("/pay/agent_coin")
                        .withParam("agent_user_list", data?.coin_seller_list).navigate()
                    return
                }
            }
        }
        if (!isForce) {
            if (data?.showPayRetain() == true) {
                val action: String?
                action = data?.action ?: ""
                DefaultNavigator.showDialog(
                    PayRechargeRetainDialog.create(
                        action
                    ) { closeDialog() }, containerId = 256)
                return
            }
        }
        // Dismisses only while the fragment is attached and in a usable state. The state-loss
        // variant avoids an exception after state has been saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the secure-flag change from onResume only when
        // ScreenSecurity.isFullScreenFragmentShown() reports true.
        if (ScreenSecurity.isFullScreenFragmentShown()) {
            ScreenSecurity.setSecureFlag(activity, true)
        }
        // The "payment_popup" message is sent only when no payment is running; release follows, so
        // the presenter is not used after this point.
        if (!presenter.isPaying()) {
            presenter.showMessage("payment_popup")
        }
        presenter.release()
        scaleAnimation.cancel()
        EventBusHelper.unregister(this)
        PayTracker.trackPayPageDestroy("destroy", "关闭", skuName.value)
        data?.run {
            // Unless isNullLiteral flags before_action, the dialog routes to the common dialog
            // page with that action as it goes away.
            if (!before_action.isNullLiteral()) {
                Router
                    .navigate(
                        "/pay/showCommonDialog",
                        "before_action" to before_action
                    )
            }
        }
    }


    private fun showCountAndPrice() {
        binding?.titleText?.let {
            // 无谷歌价格或自定义支付时显示本地货币价格
            val finalPrice =
                if (currentProduct?.googlePrice.isNullLiteral() || data?.showCustomPay() == true) currentProduct?.currency_price else currentProduct?.googlePrice
            it.text = "${
                context?.getString(PayStrings.chat_agora_pay_hot_price)
            } $finalPrice"
        }
        // The struck-out original price is hidden only when both original prices are flagged.
        // Otherwise it follows the same Google-or-local rule as the main price.
        if (currentProduct?.googleInitPrice.isNullLiteral() && currentProduct?.currency_origin_price.isNullLiteral()) {
            binding?.subtitleText?.visibility = View.GONE
            return
        }
        binding?.subtitleText?.visibility = View.VISIBLE
        val finalOriginPrice =
            if (currentProduct?.googleInitPrice.isNullLiteral() || data?.showCustomPay() == true) currentProduct?.currency_origin_price else currentProduct?.googleInitPrice
        binding?.subtitleText?.text = "$finalOriginPrice"
    }

    private val scaleAnimation by lazy<ScaleAnimation> {
        // Scales from 1 to 1.1 around the centre over 500 ms and reverses forever, so each
        // grow-and-shrink cycle takes one second.
        ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemSelected(product: Product?, position: Int) {
        // Marks only the product with a matching id as default and redraws the whole list. A null
        // product clears every flag, and the tracking label then becomes "null".
        currentProduct = product
        mList.forEach {
            it.default = it.id == product?.id
        }
        adapter?.notifyDataSetChanged()
        showCountAndPrice()
        PayTracker.trackAppClick(
            "coins_sku",
            "金币sku项",
            "first_top_up",
            "${product?.let { it.sku_count + it.present_count }}"
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(wrapper: ProductWrapper?) {
        // A null wrapper or product list keeps the previous mList.
        wrapper?.products?.let {
            mList = it
        }
        // Preselects the second product when there are two or more; for example, with three
        // products index 1 is chosen. A single product is selected on its own. An empty list
        // leaves currentProduct unchanged.
        if (mList.size > 1) {
            mList[1].default = true
            currentProduct = mList[1]
        } else if (mList.size == 1) {
            mList[0].default = true
            currentProduct = mList[0]
        }
        adapter?.update(mList, wrapper?.showCustomPay())
        // The redraw and price update are posted through runOnMainThread because they touch views.
        runOnMainThread {
            adapter?.notifyDataSetChanged()
            showCountAndPrice()
        }
    }

    override fun showLoading(title: String?) {
        runOnMainThread {
            binding?.loadingView?.show(title)
            // Blocks cancelling the dialog while loading; hideLoading allows it again.
            isCancelable = false
        }
    }

    override fun hideLoading() {
        runOnMainThread {
            binding?.loadingView?.hide()
            isCancelable = true
        }
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(event: EventWebViewDialogClose) {
        // Hides the feedback entry that the footer shows alongside the pay-method dialog.
        ChatRecharge.hideFeedback()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: EventClosePayDialog) {
        closeDialog()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // Only non-Google billing success closes the dialog here.
        if (!event.isGoogle) {
            closeDialog()
            PayTracker.trackCustomBillingSuccess(TAG, "")
        }
    }

    companion object {
        const val TAG = "PayDoubleDiscountNewDialog"
        private const val PARAMS_PRODUCT = "params_product"
        private const val PARAMS_IS_FIRST_PAY = "params_is_first_pay"

        fun create(data: ProductWrapper?, isFirstPay: Boolean? = true) = PayDoubleDiscountNewDialog().apply {
            arguments = Bundle().apply {
                putSerializable(PARAMS_PRODUCT, data)
                // Both a null and a false isFirstPay are stored as false; when the argument is
                // omitted, it defaults to true.
                putBoolean(PARAMS_IS_FIRST_PAY, isFirstPay == true)
            }
        }

    }

}
