/*
 * Shows a two-tier membership purchase page: a horizontal card list and a two-page ViewPager of
 * privilege fragments, kept on the same tier, plus a buy button, a back cover and a reload button.
 * onCreateView inflates the binding once and calls refreshData, which asks the presenter for
 * products. showProductList, given the product wrapper, stores it and rebuilds the member cards,
 * the pager and the price area on the main thread. Snapping the card list moves the pager through
 * ScrollSnapListener, and selecting a pager page scrolls the list back and re-renders the price
 * area through showDescAndPrice. The fragment is registered on EventBus from onCreate to
 * onDestroy, so membership changes can trigger a new fetch.
 */
package com.zaldanor.business.pay.api.ui.coin

import app.session.UserManager
import ui.adapter.FragmentListAdapter
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager.widget.ViewPager
import app.pay.BillingPayService
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.event.EventBillingSuccess
import com.core.common.event.EventVipChange
import com.core.common.event.EventWebViewDialogClose
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import com.core.uikit.view.UikitTopFloatView
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.adapter.BuyVipBecomeAdapter
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import app.ui.binding.ListPagerBinding
import app.permission.DateFormats
import app.event.EventBusHelper
import navigation.DefaultNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.recharge.ChatRecharge
import app.ui.res.DrawableIds
import app.ui.res.PayStrings
import taskqueue.MainThread
import text.isNullLiteral
import app.payment.PayTracker
import app.payment.SkuPage
import app.analytics.SensorsTracker

/**
 * Implements PayUiView, so the presenter created with this fragment drives loading, reload and
 * product callbacks.
 */
class BuyVipNewFragment : BaseFragment(embedded = true), PayUiView {
    /**
     * Kept across view recreation: onCreateView reuses it, so inflation, the first fetch and
     * listener setup run only once per fragment instance. It is public because ScrollSnapListener
     * reads the pager through it.
     */
    var binding: ListPagerBinding? = null
    /**
     * Set by showDescAndPrice to the first product of the shown tier and read by the buy button.
     * It is null when that tier's list is empty or absent.
     */
    var currentProduct: Product? = null

    private var data: ProductWrapper? = null
    private var mBecomeAdapter: BuyVipBecomeAdapter? = null
    private var mViewPageAdapter: FragmentListAdapter? = null
    /**
     * 0 means the VIP tier and 1 the SVIP tier. It outlives each showProductList call, so a
     * rebuilt pager reopens the last selected tier.
     */
    private var currentPage = 0

    /**
     * Keys 0 and 1 are overwritten with fresh privilege fragments each time showViewpager runs.
     */
    private val mTabFragments: SparseArray<Fragment> = SparseArray()
    private val presenter by lazy { CoinPayPresenter(this, BillingPayService()) }
    /**
     * One shared animation instance: it is started on the footer for tiers not yet owned and
     * cancelled for owned tiers and in onDestroy.
     */
    private val scaleAnimation by lazy { ScaleAnimationFactory() }
    var topFloatView: UikitTopFloatView? = null

    /**
     * Each invoke builds a new pulse: it scales from 100% to 108% about the view centre over 500
     * ms, then reverses and repeats forever.
     */
    object ScaleAnimationFactory : () -> ScaleAnimation {
        override fun invoke(): ScaleAnimation {
            return ScaleAnimation(
                1f,
                1.08f,
                1f,
                1.08f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 500L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events reach the fragment for its whole
        // lifetime, even while it has no view.
        EventBusHelper.register(this)
        setLightStatus(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = ListPagerBinding.inflate(inflater, container, false)
            refreshData()
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        scaleAnimation.cancel()
        EventBusHelper.unregister(this)
        // skuName resolves to getSkuName, so the page id is tracked with the close.
        PayTracker.trackPayPageDestroy("destroy", "关闭", skuName.value)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", true)
        event.putString("\$title", SkuPage.SKU_VIP_CLUB_PAGE.value)
        event.putString("title_cn", SkuPage.SKU_VIP_CLUB_PAGE.valueCn)
        val tracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        tracker?.track(event)
    }

    private fun initView() {
        topFloatView = context?.let { UikitTopFloatView(it) }
        topFloatView?.let { top ->
            // Pads the float view below the status bar once, then stops listening
            ViewCompat.setOnApplyWindowInsetsListener(top) { _, insets ->
                topFloatView?.setOnApplyWindowInsetsListener(null)
                // Uses the top system window inset as top padding, or 0 when the platform insets
                // are unavailable.
                topFloatView?.setPadding(0, insets.toWindowInsets()?.systemWindowInsetTop ?: 0, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
            binding?.root?.addView(top)
        }
        // Makes the list settle on one card at a time. ScrollSnapListener then reads the snapped
        // card to choose the pager page.
        val snapHelper = PagerSnapHelper()

        // Starts with no members; refreshVip fills them once products arrive.
        mBecomeAdapter = BuyVipBecomeAdapter(context, null)
        binding?.list?.run {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            adapter = mBecomeAdapter
            snapHelper.attachToRecyclerView(this)
            addOnScrollListener(ScrollSnapListener(snapHelper, this@BuyVipNewFragment))
        }


        binding?.header?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // When custom pay is offered, a method chooser opens instead. Its callback shows
                // the pending state for any chosen method and continues to the product detail only
                // for Google Play; otherwise the detail opens directly.
                if (data?.showCustomPay() == true) {
                    DefaultNavigator.showDialog(
                        PayMethodDialog.newInstance(
                            data,
                            currentProduct?.id,
                            skuName.value,
                            "other"
                        ) {
                            if (it != null) {
                                topFloatView?.showPayPending();
                                if (it.isGooglePlay()) currentProduct?.run { presenter.showProductDetail(this) }
                            }
                        },
                        containerId = 256
                    )
                    ChatRecharge.showFeedback()
                } else currentProduct?.run { presenter.showProductDetail(this) }
                // The last value is the product's sku_count plus present_count as text, e.g. 30
                // and 5 give "35". It is "null" when no product is selected.
                PayTracker.trackAppClick(
                    "buy_now",
                    "现在购买",
                    skuName.value,
                    (currentProduct?.run { sku_count + present_count }).toString()
                )
            }
        })
        binding?.cover?.setOnClickListener {
            // Clears the whole back stack rather than popping only this page.
            DefaultNavigator.clearBackStack()
            PayTracker.trackAppClick("return", "返回", "", "")
        }
        binding?.actionButton?.setOnClickListener {
            // Retries the fetch; this button sits in the container that showReload reveals.
            refreshData()
        }
    }

    private fun refreshVip() {
        // Two identical entries, one per tier card, both showing the current member.
        mBecomeAdapter?.setMembers(arrayListOf(UserManager.get().member, UserManager.get().member))
    }

    @SuppressLint("SetTextI18n")
    private fun showDescAndPrice(position: Int) {
        // The card highlight runs 200 ms later, after the list's scroll toward this position has
        // started.
        MainThread.runOnMainThread(200) { mBecomeAdapter?.highlightPosition(position) }
        // Position 0 is the VIP tier, backed by the first entry of products; any other position is
        // the SVIP tier, backed by the first entry of svip_products. An empty list leaves it null.
        if (position == 0) {
            currentProduct = data?.products?.firstOrNull()
            binding?.root?.setBackgroundResource(DrawableIds.vipPageBackground)
            // The tier is already owned: buying is disabled and the expiry is shown instead of the
            // price. If new_vip_expire_format counts as null under isNullLiteral, vip_expire_at
            // seconds are formatted instead, and 0 is used when vip_info is missing.
            if (UserManager.get().member.isNewVip()) {
                binding?.header?.isEnabled = false
                binding?.header?.setBackgroundResource(DrawableIds.buttonDisabledBackground)
                val vipInfo = UserManager.get().member.vip_info;
                binding?.tipText?.text =
                    AppContextHolder.getAppContext().getString(PayStrings.expireTimePrefix) + (if (vipInfo?.new_vip_expire_format.isNullLiteral()) DateFormats.formatEpochSeconds(vipInfo?.vip_expire_at ?: 0L) else vipInfo?.new_vip_expire_format);
                binding?.tipText?.setTextColor(Color.parseColor("#908F8C"))
                binding?.hintText?.visibility = View.GONE
                scaleAnimation.cancel()
            } else {
                // The tier is not owned: buying is enabled, the product's sku_count is shown and
                // the footer pulse starts.
                binding?.header?.isEnabled = true
                binding?.header?.setBackgroundResource(DrawableIds.buttonEnabledBackground)
                binding?.tipText?.text =
                    AppContextHolder.getAppContext().getString(PayStrings.vipSkuCountFormat, currentProduct?.sku_count);
                binding?.tipText?.setTextColor(Color.parseColor("#000000"))
                binding?.hintText?.visibility = View.VISIBLE
                binding?.footer?.startAnimation(scaleAnimation)
            }
        } else {
            currentProduct = data?.svip_products?.firstOrNull()
            binding?.root?.setBackgroundResource(DrawableIds.svipPageBackground)
            // Same switch as the VIP branch, except that the SVIP expiry is always taken from
            // svip_expire_format, with no fallback.
            if (UserManager.get().member.isSVip()) {
                binding?.header?.isEnabled = false
                binding?.header?.setBackgroundResource(DrawableIds.buttonDisabledBackground)
                binding?.tipText?.text =
                    AppContextHolder.getAppContext().getString(PayStrings.expireTimePrefix) + UserManager.get().member.vip_info?.svip_expire_format;
                binding?.tipText?.setTextColor(Color.parseColor("#908F8C"))
                binding?.hintText?.visibility = View.GONE
                scaleAnimation.cancel()
            } else {
                binding?.header?.isEnabled = true
                binding?.header?.setBackgroundResource(DrawableIds.buttonEnabledBackground)
                binding?.tipText?.text =
                    AppContextHolder.getAppContext().getString(PayStrings.svipSkuCountFormat, currentProduct?.sku_count);
                binding?.tipText?.setTextColor(Color.parseColor("#000000"))
                binding?.hintText?.visibility = View.VISIBLE
                binding?.footer?.startAnimation(scaleAnimation)
            }
        }

        // The title appears only for a usable desc while buying is possible. The check `!= false`
        // also passes when the binding or header is missing.
        if (!currentProduct?.desc.isNullLiteral() && binding?.header?.isEnabled != false) {
            binding?.titleText?.visibility = View.VISIBLE
            binding?.titleText?.text = currentProduct?.desc.toString()
        } else {
            binding?.titleText?.visibility = View.GONE
        }
        // Descriptions longer than 7 characters get the small size: 8 characters give 10f, and a
        // null desc counts as length 0 and gives 18f.
        binding?.titleText?.textSize = if (currentProduct?.desc?.length ?: 0 > 7) 10f else 18f
        binding?.header?.visibility = View.VISIBLE
        // The local currency_price is shown when there is no Google price or when custom pay is
        // offered; otherwise googlePrice is shown.
        binding?.hintText?.text =
            if (currentProduct?.googlePrice.isNullLiteral() || data?.showCustomPay() == true) currentProduct?.currency_price.toString() else currentProduct?.googlePrice.toString()
    }

    private fun showViewpager() {
        // Each page gets the first product of its tier, or null when that list is empty.
        val vipFragment = BuyVipPrivilegeFragment.newInstance(data?.products?.firstOrNull())
        mTabFragments.put(0, vipFragment)
        val svipFragment = BuyVipPrivilegeFragment.newInstance(data?.svip_products?.firstOrNull())
        mTabFragments.put(1, svipFragment)
        mViewPageAdapter = FragmentListAdapter(childFragmentManager, mTabFragments)
        binding?.pager?.run {
            adapter = mViewPageAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                // Keeps the card list and the price area on the selected tier, and records it so
                // rebuilds reopen it.
                override fun onPageSelected(position: Int) {
                    currentPage = position;
                    binding?.run {
                        list?.smoothScrollToPosition(position)
                    }
                    showDescAndPrice(position)
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        }

        // Restores the last tier. showProductList renders that tier itself right after this call.
        binding?.pager?.currentItem = currentPage
    }

    override fun closeDialog(closeAll: Boolean) {
        super.closeDialog(closeAll)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipChangeEvent(event: EventVipChange) {
        // Cards are redrawn from the updated member at once, then products are fetched again so
        // prices and owned states follow.
        refreshVip()
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(event: EventWebViewDialogClose) {
        // Hides the feedback entry that the buy click shows next to the pay method dialog.
        ChatRecharge.hideFeedback()
    }

    /********************** 通用接口方法start **************************/
    override fun getName(): String =
        "vip_club_page"

    override fun getCnTitle(): String =
        "会员俱乐部页"

    override fun getSkuName(): SkuPage =
        SkuPage.SKU_VIP_CLUB_PAGE

    override fun showReload() {
        MainThread.runOnMainThread {
            // Shows the reload area; showProductList hides it again when data arrives.
            binding?.tabContainer?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(data: ProductWrapper?) {
        // The data is stored at once, while all view work is posted to the main thread in a fixed
        // order: cards first, then pager, then price area.
        this.data = data
        MainThread.runOnMainThread {
            binding?.tabContainer?.visibility = View.GONE
            refreshVip()
            showViewpager()
            showDescAndPrice(currentPage)
        }
    }

    override fun refreshData() {
        presenter.reportEvent(scene = 11)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // Only non-Google billing successes are tracked here.
        if (!event.isGoogle) {
            PayTracker.trackCustomBillingSuccess("BuyVipNewFragment", "")
        }
    }

    override fun showBanner(bean: OperationPositionBean?) {
        super.showBanner(bean)
    }

    override fun showLoading(msg: String?) {
        MainThread.runOnMainThread {
            binding?.loadingView?.show(msg)
        }
    }

    override fun hideLoading() {
        MainThread.runOnMainThread {
            binding?.loadingView?.hide()
        }
    }

    class ScrollSnapListener(
        private val snapHelper: PagerSnapHelper,
        private val fragment: BuyVipNewFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // When scrolling stops, the snapped card's index picks the page: no snapped view
            // counts as 0, index 0 selects page 0, and any other index selects page 1. For
            // example, snapping to card 1 selects page 1, whose listener then scrolls the list to
            // 1 and re-renders the SVIP tier.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滑动停
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val snapView =
                    snapHelper.findSnapView(layoutManager)
                val position =
                    if (snapView == null) 0 else layoutManager.getPosition(snapView)
                if (position == 0)
                    fragment.binding?.pager?.setCurrentItem(0);
                else
                    fragment.binding?.pager?.setCurrentItem(1);
            }
        }
    }

}
