/*
 * Shows a full-screen dialog that offers two membership tiers, svip on pager page 0 and regular
 * vip on page 1. For the selected tier it shows the first product's price and description, and the
 * buy button pays for that product through the presenter. onCreate reads the ProductWrapper from
 * the arguments and subscribes to events, and onViewCreated wires the views and hands the data to
 * the presenter. showProductList, one of the PayUiView callbacks, stores the wrapper, fills the
 * rights counts, builds the pager and selects page 0. Tab clicks and page swipes both go through
 * showDescAndPrice, which keeps `product` in step with the visible tier. A close that the fragment
 * state forbids is remembered and finished in onResume.
 */
package com.zaldanor.business.pay.api.ui.dialog

import ui.adapter.FragmentListAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.pay.BillingPayService
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.event.EventBillingSuccess
import com.core.common.event.EventWebViewDialogClose
import com.core.common.event.home.EventClosePayDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFullScreenDialogFragment
import com.core.uikit.view.UikitTopFloatView
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.BuyVipPrivilegeFragment as BuyVipDialogPrivilegeFragment
import com.zaldanor.business.pay.api.ui.coin.CoinPayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayContract as PayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayUiView
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import navigation.DefaultNavigator as DialogManager
import com.core.uikit.view.UiKitLoadingView
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import org.greenrobot.eventbus.ThreadMode
import app.payment.PayTracker
import app.payment.SkuPage
import app.ui.binding.ProfilePageBinding
import app.recharge.ChatRecharge
import app.ui.res.DrawableIds
import app.ui.res.PayStrings
import router.Router
import app.secure.ScreenSecurity
import eventbus.EventSubscribe
import taskqueue.MainThread
import text.isNullLiteral

class PayVipNewDialog : BaseFullScreenDialogFragment(), PayUiView {
    companion object {
        private const val PARAMS_PRODUCT = "params_product"

        /**
         * The wrapper travels as a Serializable in the arguments, so it is restored with the
         * fragment, and onCreate reads it back under PARAMS_PRODUCT. A null wrapper is accepted
         * and just leaves both tiers empty.
         */
        fun newInstance(data: ProductWrapper?): PayVipNewDialog {
            val fragment = PayVipNewDialog()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS_PRODUCT, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: ProfilePageBinding? = null
    /**
     * This is the first product of the visible tier and the one the buy button pays for. Only
     * showDescAndPrice sets it, and it stays null until that runs or when the tier's list is
     * empty.
     */
    private var product: Product? = null
    /**
     * Starts as the argument value and is replaced by whatever showProductList receives.
     */
    private var data: ProductWrapper? = null
    private var mViewPageAdapter: FragmentListAdapter? = null
    /**
     * Key 0 holds the svip page and key 1 the regular page, matching the positions
     * showDescAndPrice takes.
     */
    private val mTabFragments = SparseArray<Fragment>()
    /**
     * Set when closeDialog cannot dismiss yet, and checked again in onResume.
     */
    private var shouldCloseDialog = false

    private val presenter: PayPresenter by lazy {
        CoinPayPresenter(this, BillingPayService())
    }
    private var topFloatView: UikitTopFloatView? = null

    override fun getBinding(): ViewBinding? {
        return binding
    }

    override fun getSkuName(): SkuPage {
        return SkuPage.SKU_VIP_MIX_POP
    }

    private fun initView() {
        // The float view is only created while the fragment has a context, so everything below it
        // is skipped when detached.
        topFloatView = context?.let { UikitTopFloatView(it) }
        if (topFloatView != null) {
            // The listener removes itself on its first call, so the top padding is taken once from
            // the system window top inset. Returning CONSUMED keeps the insets from reaching the
            // view's children.
            ViewCompat.setOnApplyWindowInsetsListener(topFloatView!!) { _, insets ->
                topFloatView?.setOnApplyWindowInsetsListener(null)
                topFloatView?.setPadding(0, insets.toWindowInsets()?.systemWindowInsetTop ?: 0, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
            (binding?.root as? ViewGroup)?.addView(topFloatView)
        }

        binding?.infoLayout?.setOnClickListener {
            showDescAndPrice(0)
            PayTracker.trackAppClick("svip_privileges", "svip权益", getSkuName().value, "")
        }
        binding?.menuLayout?.setOnClickListener {
            showDescAndPrice(1)
            PayTracker.trackAppClick("vip_privileges", "vip权益", getSkuName().value, "")
        }
        val root = binding?.root
        root?.setOnClickListener {
            closeDialog()
        }
        binding?.tabLayout?.setOnClickListener {
            // Consumes clicks so they don't reach the root's dismiss handler
        }
        binding?.backImage?.setOnClickListener {
            closeDialog()
            PayTracker.trackAppClick("close", "关闭", getSkuName().value, "")
        }
        // statsLayout pulses with the endless scale animation defined at the bottom, and onDestroy
        // cancels it.
        binding?.statsLayout?.startAnimation(scaleAnimation)
        // The buy button filters repeated clicks before starting a payment flow.
        binding?.headerLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                // With custom pay, a payment-method dialog opens and the feedback entry is shown;
                // otherwise the selected product goes straight to showProductDetail.
                if (data?.showCustomPay() == true) {
                    DialogManager.showDialog(
                        PayMethodDialog.newInstance(
                            data,
                            product?.id,
                            getSkuName().value,
                            "other"
                        ) { payFunc ->
                            if (payFunc == null) {
                                // A null choice from the method dialog turns on loading and sends
                                // "cashier_desk", but only when no payment is already running.
                                if (!presenter.isPaying()) {
                                    presenter.setLoadingState(true)
                                    presenter.showMessage("cashier_desk")
                                }
                            } else {
                                // Any chosen method shows the pending banner, and only the Google
                                // Play method goes on to showProductDetail from here.
                                topFloatView?.showPayPending()
                                if (payFunc.isGooglePlay()) {
                                    product?.let { presenter.showProductDetail(it) }
                                }
                            }
                        },
                        containerId = 256
                    )
                    ChatRecharge.showFeedback()
                } else {
                    product?.let { presenter.showProductDetail(it) }
                }
                // Page 0 counts as svip. The tracked value is sku_count plus present_count, so 30
                // and 5 give "35", and a null product or sku_count gives "null".
                val isSVip = binding?.viewPager?.currentItem == 0
                if (isSVip) {
                    PayTracker.trackAppClick(
                        "become_svip",
                        "成为超级会员",
                        getSkuName().value,
                        (product?.sku_count?.plus(product?.present_count ?: 0)).toString()
                    )
                } else {
                    PayTracker.trackAppClick(
                        "become_vip",
                        "成为会员",
                        getSkuName().value,
                        (product?.sku_count?.plus(product?.present_count ?: 0)).toString()
                    )
                }
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun showDescAndPrice(position: Int) {
        // Position 0 selects svip and any other value selects regular. The selected tier's two
        // labels turn black while the other tier's labels are dimmed to translucent white.
        if (position == 0) {
            product = data?.svip_products?.firstOrNull()
            binding?.actionLayout?.setBackgroundResource(DrawableIds.SVIP_BACKGROUND)
            binding?.commentText?.setTextColor(Color.parseColor("#000000"))
            binding?.fansText?.setTextColor(Color.parseColor("#000000"))
            binding?.shareText?.setTextColor(Color.parseColor("#66ffffff"))
            binding?.likeText?.setTextColor(Color.parseColor("#66ffffff"))
            binding?.shareImage?.visibility = View.VISIBLE
            binding?.menuImage?.visibility = View.GONE

            // If the pager was on the other page, this fires onPageSelected, which calls this
            // method again with the same position and repeats the same settings.
            binding?.viewPager?.currentItem = 0
            binding?.nameText?.text = AppContextHolder.getContext().getString(PayStrings.SVIP_COUNT_FORMAT, product?.sku_count)
        } else {
            product = data?.products?.firstOrNull()
            binding?.actionLayout?.setBackgroundResource(DrawableIds.VIP_BACKGROUND)
            binding?.commentText?.setTextColor(Color.parseColor("#66ffffff"))
            binding?.fansText?.setTextColor(Color.parseColor("#66ffffff"))
            binding?.shareText?.setTextColor(Color.parseColor("#000000"))
            binding?.likeText?.setTextColor(Color.parseColor("#000000"))
            binding?.shareImage?.visibility = View.GONE
            binding?.menuImage?.visibility = View.VISIBLE

            binding?.viewPager?.currentItem = 1
            binding?.nameText?.text = AppContextHolder.getContext().getString(PayStrings.VIP_COUNT_FORMAT, product?.sku_count)
        }
        // The description line is hidden whenever isNullLiteral accepts the desc.
        if (isNullLiteral(product?.desc)) {
            binding?.titleText?.visibility = View.GONE
        } else {
            binding?.titleText?.visibility = View.VISIBLE
            binding?.titleText?.text = product?.desc.toString()
        }
        // Elvis binds tighter than the comparison here, so a missing desc counts as length 0 and
        // gets 18sp, and an 8-character desc gets 10sp.
        val textSize = if (product?.desc?.length ?: 0 > 7) 10f else 18f
        binding?.titleText?.textSize = textSize
        binding?.headerLayout?.visibility = View.VISIBLE
        // googlePrice is used only when isNullLiteral rejects it and custom pay is off. Otherwise
        // currency_price is shown, which prints "null" if it is missing.
        binding?.followText?.text = if (!isNullLiteral(product?.googlePrice) && data?.showCustomPay() != true) {
            product?.googlePrice.toString()
        } else {
            product?.currency_price.toString()
        }
    }

    private fun showViewpager() {
        // Without a host, no child fragments can be added, so the dialog closes instead of
        // building pages.
        if (host == null) {
            closeDialog()
            return
        }
        // Each page gets its tier's first product, which may be null when that list is empty.
        mTabFragments.put(0, BuyVipDialogPrivilegeFragment.newInstance(data?.svip_products?.firstOrNull()))
        mTabFragments.put(1, BuyVipDialogPrivilegeFragment.newInstance(data?.products?.firstOrNull()))
        // The adapter uses childFragmentManager, so the pages belong to this dialog's lifecycle.
        mViewPageAdapter = FragmentListAdapter(childFragmentManager, mTabFragments)
        (binding?.viewPager as View? as? ViewPager)?.let { viewPager ->
            viewPager.adapter = mViewPageAdapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // A swipe re-runs the tier selection, so `product`, the colors and the price
                // follow the visible page.
                override fun onPageSelected(position: Int) {
                    showDescAndPrice(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // Only non-Google billing successes close the dialog and are tracked here.
        if (!event.isGoogle) {
            closeDialog()
            PayTracker.trackCustomBillingSuccess("PayVipNewDialog", "")
        }
    }

    override fun closeDialog(closeImmediately: Boolean) {
        // dismissAllowingStateLoss runs only while the fragment is added and FragmentBackHelper
        // reports an operational state.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        } else {
            // Dismissed later in onResume, once the fragment state allows it
            shouldCloseDialog = true
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: EventClosePayDialog) {
        closeDialog()
    }

    /**
     * Posted to the main thread. It restores the cancelable state that showLoading switched off
     * while the loading view was visible.
     */
    override fun hideLoading() {
        MainThread.runOnMainThread {
            (binding?.loadingView as? UiKitLoadingView)?.hide()
            isCancelable = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscribed events arrive for the
        // whole fragment lifetime, even without a view.
        EventBusHelper.register(this)
        // The wrapper is read before any view exists, so initView and showProducts see it.
        data = arguments?.getSerializable(PARAMS_PRODUCT) as ProductWrapper?
        PayTracker.trackCommonPopupPop("center", "buy_vip_mix_pop")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing binding is reused instead of being inflated again, and getBinding returns
        // this same instance.
        if (binding == null) {
            binding = ProfilePageBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ScreenSecurity.isFullScreenFragmentShown()) {
            ScreenSecurity.setSecureFlag(activity, true)
        }

        // Sends "payment_popup" only when no payment is in progress, and then the presenter is
        // released.
        if (!presenter.isPaying()) {
            presenter.showMessage("payment_popup")
        }
        presenter.release()

        scaleAnimation?.cancel()

        EventBusHelper.unregister(this)
        PayTracker.trackPayPageDestroy("destroy", "关闭", getSkuName().value)
        // A before_action from the wrapper is handed to the common-dialog route after this dialog
        // goes away.
        if (!isNullLiteral(data?.before_action)) {
            Router.navigate("/pay/showCommonDialog", "before_action" to (data?.before_action ?: null))
        }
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
        PayTracker.trackCommonPopupExpose("center", "buy_vip_mix_pop")
        // Completes a close that was deferred because the fragment state did not allow it earlier.
        if (shouldCloseDialog) {
            closeDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the float view are set up before the presenter gets the data, so they
        // exist when showProductList fills the views.
        initView()
        presenter.showProducts(data)
    }

    override fun refreshData() {
        super.refreshData()
    }

    override fun showBanner(operationPositionBean: OperationPositionBean?) {
        super.showBanner(operationPositionBean)
    }

    override fun showLoading(message: String?) {
        MainThread.runOnMainThread {
            (binding?.loadingView as? UiKitLoadingView)?.show(message)
            isCancelable = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showProductList(productWrapper: ProductWrapper?) {
        data = productWrapper
        // The UI work is posted to the main thread, so callers on any thread can use this. Svip
        // counts all its rights, but regular counts only rights whose sku_type is 11.
        MainThread.runOnMainThread {
            // Counts all svip rights but only regular rights with sku_type 11; an empty product
            // list shows "null".
            binding?.fansText?.text =
                "${productWrapper?.svip_products?.firstOrNull()?.new_vip_rights?.size} ${AppContextHolder.getContext().getString(PayStrings.RIGHTS_COUNT_SUFFIX)}"

            binding?.likeText?.text =
                "${productWrapper?.products?.firstOrNull()?.new_vip_rights?.filter { it.sku_type == 11 }?.size} ${AppContextHolder.getContext().getString(PayStrings.RIGHTS_COUNT_SUFFIX)}"
            // The pager gets its adapter before showDescAndPrice(0) sets currentItem and opens on
            // the svip tier.
            showViewpager()
            showDescAndPrice(0)
        }
    }

    override fun showReload() {
        super.showReload()
    }

    /**
     * Scales from 1.0 to 1.08 around the view's center over 500 ms, then reverses. With infinite
     * repeats, one full pulse takes about 1 second.
     */
    private val scaleAnimation by lazy {
        val scaleAnim = ScaleAnimation(
            1f, 1.08f, 1f, 1.08f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnim.duration = 500
        scaleAnim.repeatMode = Animation.REVERSE
        scaleAnim.repeatCount = Animation.INFINITE
        scaleAnim
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(event: EventWebViewDialogClose?) {
        // Hides the feedback entry that the buy button showed once the web-view dialog reports it
        // closed.
        ChatRecharge.hideFeedback()
    }
}
