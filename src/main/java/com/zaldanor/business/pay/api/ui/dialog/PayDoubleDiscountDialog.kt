/*
 * Shows the products handed in through the arguments as a horizontal list, lets the user pick one,
 * and starts a purchase through a presenter backed by a billing service. onCreateView builds the
 * view once, reads the serialized ProductWrapper and asks the presenter to show products, and the
 * presenter calls back showProductList to choose a default item. The selection lives in mList, in
 * each Product's isDefault flag and in currentProduct, which the buy button reads. Event bus
 * handlers registered in onCreate can close the dialog, and onDestroy releases the presenter,
 * unregisters and may route to a follow-up dialog.
 */
package com.zaldanor.business.pay.api.ui.dialog

import text.isNullLiteral
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import router.Router
import com.core.common.event.EventBillingSuccess
import com.core.common.event.EventWebViewDialogClose
import com.core.common.event.home.EventClosePayDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.CoinPayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayContract
import com.zaldanor.business.pay.api.ui.coin.PayUiView
import com.zaldanor.business.pay.api.ui.coin.skuName
import com.zaldanor.business.pay.api.ui.dialog.adapter.PayDoubleDiscountDialogAdapter
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import app.media.FragmentBackHelper
import eventbus.EventSubscribe
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import app.payment.PayTracker
import app.payment.SkuPage
import app.ui.binding.StateButtonBinding
import app.pay.BillingPayService
import app.recharge.ChatRecharge
import app.secure.ScreenSecurity
import app.event.EventBusHelper
import taskqueue.MainThread

class PayDoubleDiscountDialog : BaseDialogFragment(), PayUiView,
    PayDoubleDiscountDialogAdapter.OnItemSelectedListener {
    private var data: ProductWrapper? = null
    private val presenter: PayContract by lazy {
        CoinPayPresenter(this, BillingPayService())
    }
    private var binding: StateButtonBinding? = null
    private var adapter: PayDoubleDiscountDialogAdapter? = null
    /**
     * After showProductList this refers to the wrapper's own list, so isDefault changes made here
     * also change the Product objects inside data.
     */
    private var mList: ArrayList<Product> = ArrayList()
    override fun getSkuName(): SkuPage =
        SkuPage.SKU_DOUBLE_DISCOUNT_POP

    private var currentProduct: Product? = null


    /**
     * The refresh flag is not read. Dismissal happens only while the fragment is added and
     * FragmentBackHelper reports an operational state, and it tolerates state already being saved.
     */
    override fun closeDialog(refresh: Boolean) {
        if (isAdded) {
            if (FragmentBackHelper.isOperationalState(this)) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * event pay completed
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // Only non-Google successes close the dialog here, so a Google billing success leaves it
        // open.
        if(!event.isGoogle){
            closeDialog()
            PayTracker.trackCustomBillingSuccess("PayDoubleDiscountDialog", "")
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: EventClosePayDialog) {
        closeDialog()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(close: EventWebViewDialogClose?) {
        ChatRecharge.hideFeedback()

    }

    override fun hideLoading() {
        // The view work is posted to the main thread so presenter callbacks from any thread are
        // safe for views, and the dialog cannot be cancelled while loading is shown.
        MainThread.runOnMainThread {
            binding?.loadingView?.hide()
            isCancelable = true
        }
    }

    override fun showLoading(loading: String?) {
        MainThread.runOnMainThread {
            binding?.loadingView?.show(loading)
            isCancelable = false
        }
    }

    companion object {
        private const val PARAMS_PRODUCT: String = "params_product"
        fun newInstance(
            productWrapper: ProductWrapper?,
        ): PayDoubleDiscountDialog {

            val dialog = PayDoubleDiscountDialog()
            val args = Bundle()
            // initData reads the wrapper back under the same key, so both sides must use
            // PARAMS_PRODUCT.
            args.putSerializable(PARAMS_PRODUCT, productWrapper)
            dialog.arguments = args
            return dialog
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(products: ProductWrapper?) {
        // A null wrapper or null product list keeps the previous mList.
        products?.products?.let {
            mList = it
        }
        // With two or more products the second one is preselected, so three products select index
        // 1, and a single product selects index 0. With an empty list currentProduct stays as it
        // was, null at first, and the buy button then does nothing. Flags on other items are not
        // cleared here.
        if (mList.size > 1) {
            mList[1].isDefault = true
            currentProduct  = mList[1]
        } else if (mList.size == 1) {
            mList[0].isDefault = true
            currentProduct  = mList[0]

        }
        // update runs on the calling thread, and only the notify call is posted to the main
        // thread.
        adapter?.update(mList,products?.showCustomPay())
        MainThread.runOnMainThread {
            adapter?.notifyDataSetChanged()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        PayTracker.trackCommonPopupPop("center", "first_top_up")
    }

    private fun initData() {
        data = arguments?.getSerializable(PARAMS_PRODUCT) as ProductWrapper?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view and its setup are built only once per instance, so a later onCreateView returns
        // the same root without reading the arguments again or reloading products.
        if (binding == null) {
            binding = StateButtonBinding.inflate(inflater, container, false)
            initData()
            initView()
            presenter.showProducts(data)
        }
        return binding?.root
    }

    private fun initView() {
        binding?.apply {
            list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Without a context the adapter stays null, and the list then gets no adapter.
            adapter = context?.let { PayDoubleDiscountDialogAdapter(it, this@PayDoubleDiscountDialog) }
            list.adapter = adapter
            badge.setOnClickListener {
                closeDialog()
                PayTracker.trackAppClick("return", "\u8fd4\u56de", "first_top_up", "")
            }
            actionButton.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v:View?){
                    currentProduct?.let {

                        // When custom pay is offered, a method chooser opens. If its callback gets
                        // null and no payment is running, the presenter shows loading and the
                        // cashier message. If it gets Google Play, product detail starts for the
                        // current product, and other methods do nothing here. Without custom pay,
                        // product detail starts directly.
                        if(data?.showCustomPay() == true){
                            DefaultNavigator.showDialog(
                                PayMethodDialog.newInstance(
                                    product = data,
                                    productId = currentProduct?.id,
                                    skuName = skuName.value,
                                    pageName = "other"
                                ){
                                    if(it == null) {
                                        if(!presenter.isPaying()) {
                                            presenter.setLoadingState(true)
                                            presenter.showMessage(message = "cashier_desk")
                                        }
                                    } else if(it.isGooglePlay()){
                                        currentProduct?.let { it1 ->  presenter.showProductDetail(product = it1) }
                                    }
                                },
                                containerId = 256
                            )
                            ChatRecharge.showFeedback()
                        } else {
                            presenter.showProductDetail(product = it)
                        }
                        // The tracked value is sku_count plus present_count, so 100 and 20 give
                        // "120". It becomes "null" when the product or its sku_count is null.
                        PayTracker.trackAppClick("buy_now", "\u73b0\u5728\u8d2d\u4e70", "first_top_up", ( currentProduct?.sku_count?.plus(currentProduct?.present_count ?: 0)).toString() )

                    }

                }


            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemSelected(item: Product?, position: Int) {
        // The running index marks only the tapped position as default and clears every other item.
        var index = 0
        mList.forEach { it ->
            it.isDefault = index == position
            index++
        }
        adapter?.notifyDataSetChanged()
        // The item is stored as given, even when it is null.
        currentProduct = item
        PayTracker.trackAppClick(
            "coins_sku",
            "\u91d1\u5e01sku\u9879",
            "first_top_up",
            ("${item?.sku_count?.plus(item.present_count)}"))

    }

    override fun onDestroy() {
        super.onDestroy()
        // The secure flag is set again on the activity when a full-screen fragment is still shown
        // after this dialog goes.
        if (ScreenSecurity.isFullScreenFragmentShown()) {
            ScreenSecurity.setSecureFlag(activity, true)
        }

        // Closing without a payment in progress sends the payment_popup message before the
        // presenter is released.
        if(!presenter.isPaying()){
            presenter.showMessage(message = "payment_popup")
        }
        presenter.release()
        EventBusHelper.unregister(this)
        PayTracker.trackPayPageDestroy("destroy", "\u5173\u95ed", skuName.value)
        // Router navigates to the common dialog with before_action whenever isNullLiteral reports
        // the value as not a null literal.
        if (data?.before_action.isNullLiteral().not()) {
            Router.navigate(
                "/pay/showCommonDialog",
                "before_action" to data?.before_action
            );
        }
    }

    override fun onResume() {
        super.onResume()
        // When the secure flag is not enabled, the activity's flag is turned off on resume.
        if (!ScreenSecurity.isSecureFlagEnabled()) {
            ScreenSecurity.setSecureFlag(activity, false)
        }
        presenter.onResume()
        PayTracker.trackCommonPopupExpose("center", "first_top_up")

    }
}
