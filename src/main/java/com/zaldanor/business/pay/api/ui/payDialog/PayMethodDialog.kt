/*
 * Shows a bottom sheet for choosing how to pay for one product, then carries that choice through
 * to payment. onCreate reads the product wrapper and ids from the arguments, finds the product and
 * works out whether it is VIP. onCreateView inflates the view once, and initView styles the header
 * and then either opens the direct form for a preset pay func or lists the methods through
 * PayMethodAdapter, which reports a pick back to onItemSelected. A pick either goes back to the
 * caller through callback, submits a custom pay request and opens a web page, or opens a form
 * whose input directCustomPay submits. The reply then switches the sheet to a QR code, bank
 * account details, a card result or a web dialog. canReturnMethod and canUseBackButton are shared
 * with closeDialog and decide whether closing steps back to the list, is ignored during loading,
 * or dismisses the sheet.
 */
package com.zaldanor.business.pay.api.ui.payDialog

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.dpToPx
import app.log.SharedLogger
import app.media.FragmentBackHelper
import app.recharge.ChatRecharge
import app.event.EventBusHelper
import app.navigation.AppLinkType
import app.payment.PayTracker
import app.ui.binding.ContentBinding
import app.ui.res.ColorIds
import app.ui.res.DrawableIds
import app.ui.res.PayManager
import app.ui.res.PayStrings
import app.pay.BillingPayService
import router.Router
import eventbus.EventSubscribe
import locale.LocaleUtils
import taskqueue.MainThread
import text.isNullLiteral
import com.core.common.event.EventBillingSuccess
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ImageSaver
import com.core.common.utils.QrCodeUtils
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ToastUtils
import com.core.pay.billing.bean.BillingProduct
import com.core.uikit.containers.BaseBottomDialogFragment
import com.zaldanor.business.pay.api.bean.CustomPayRequest
import com.zaldanor.business.pay.api.bean.PayFunc
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.CoinPayPresenter
import com.zaldanor.business.pay.api.ui.coin.PayContract
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * 选择充值方式
 */
class PayMethodDialog : BaseBottomDialogFragment(), PayMethodAdapter.PayFuncSelectListener {
    /**
     * Built lazily by PresenterFactory, so no presenter exists until the first custom pay request
     * is submitted.
     */
    private val presenter: PayContract by lazy(PresenterFactory)
    /**
     * Parsed from the arguments in onCreate and read for products, svip_products, category,
     * last_pay_func and coin_seller_list.
     */
    private var data: ProductWrapper? = null
    private var productId: String? = null
    private var skuName: String? = null
    private var pageName: String? = null
    /**
     * When non-null, initView skips the method list and goes straight to showDirect. showDirect
     * also uses it to decide whether closing may step back to the list.
     */
    private var payFuncId: String? = null
    /**
     * Resolved once in onCreate. It stays null if productId matches no entry in either product
     * list.
     */
    private var currentProduct: Product? = null
    /**
     * Set by onItemSelected, or by initView for a preset pay func. directCustomPay, showDirect and
     * openWebView all read it.
     */
    private var currentPayFunc: PayFunc? = null
    private var methodAdapter: PayMethodAdapter? = null
    /**
     * Created by showDirect. directCustomPay reads the typed value for each parameter key from it.
     */
    private var directInfoAdapter: ParameterInfoAdapter? = null
    /**
     * Kept across onCreateView calls, so the view is inflated and its listeners are attached only
     * once.
     */
    private var mBinding: ContentBinding? = null
    /**
     * This is the product's own pay_funcs list, not a copy, so showCountAndPrice's default flags
     * change the product's entries.
     */
    private var mMethodList: ArrayList<PayFunc>? = null
    private var isVip = false
    /**
     * True only while a direct form opened from the list is showing. The next closeDialog(false)
     * then returns to the list instead of dismissing.
     */
    private var canReturnMethod = false
    /**
     * Kept after the QR code is drawn so the save button can write the same bitmap to storage.
     */
    private var qrCodeBitmap: Bitmap? = null
    /**
     * Cleared by showLoading and set again by hideLoading. The back handler does nothing while it
     * is false.
     */
    private var canUseBackButton = true
    /**
     * Receives the chosen PayFunc from onItemSelected and openWebView. closeDialog(false) also
     * invokes it with null when it dismisses without an operation.
     */
    private var callback: ((PayFunc?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        val bundle = arguments
        // PARAMS_PRODUCT may hold either a JSON string or a ProductWrapper, and both are accepted
        // here.
        val arg = bundle?.getSerializable(PARAMS_PRODUCT)
        data = if (arg is String) {
            JsonUtils.fromJson(arg, ProductWrapper::class.java)
        } else {
            arg as ProductWrapper?
        }
        productId = arguments?.getString(PARAMS_PRODUCT_ID)
        skuName = arguments?.getString(PARAMS_SKU_NAME)
        pageName = arguments?.getString(PARAMS_PAGE_NAME)
        payFuncId = arguments?.getString(PARAMS_PAY_FUNC)
        // Searches products first and falls back to svip_products. If neither matches,
        // currentProduct and mMethodList are both null.
        currentProduct = data?.products?.find { it.id == productId }
            ?: data?.svip_products?.find { it.id == productId }
        mMethodList = currentProduct?.pay_funcs

        // sku_type 1, 11 and 12 count as VIP here, matching the "vip" and "svip" labels sent to
        // PayTracker.startPay.
        isVip = currentProduct?.sku_type == 1 || currentProduct?.sku_type == 11 || currentProduct?.sku_type == 12
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this guard, a second onCreateView would inflate again and run initView again,
        // attaching every listener twice.
        if (mBinding == null) {
            mBinding = ContentBinding.inflate(inflater,container,false)
            // Resize mode lets the keyboard shrink the window while the direct-parameter form is
            // being filled in.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            initView()
        }
        return mBinding?.root
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Outside taps do not cancel the dialog directly. Taps on the root go through closeDialog
        // so the step-back and coin-seller rules still apply.
        dialog?.setCanceledOnTouchOutside(false)
        if (isVip) {
            //vip
            if (AppContextHolder.isVipUser() || AppContextHolder.isSvipUser()) {
                mBinding?.iconStart?.setImageResource(DrawableIds.vipIcon)
            } else {
                mBinding?.iconStart?.setImageResource(DrawableIds.vipIconActive)
            }
            mBinding?.labelEight?.text=AppContextHolder.getAppContext().getString(PayStrings.vipTitle)
            mBinding?.labelEight?.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), ColorIds.highlightColor))
            mBinding?.headerDivider?.visibility=View.GONE
            mBinding?.statusBar?.visibility=View.VISIBLE
            mBinding?.topPanel?.visibility=View.GONE
            mBinding?.labelEleven?.visibility = View.VISIBLE
            mBinding?.labelSeven?.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), ColorIds.highlightColor))
        } else {
            mBinding?.iconStart?.setImageResource(DrawableIds.vipIcon)
            mBinding?.labelEight?.text=AppContextHolder.getAppContext().getString(PayStrings.defaultTitle)
            mBinding?.labelEight?.setTextColor( Color.parseColor("#3B374E"))
            mBinding?.headerDivider?.visibility=View.VISIBLE
            mBinding?.statusBar?.visibility=View.GONE
            mBinding?.topPanel?.visibility=View.VISIBLE
            mBinding?.labelEleven?.visibility = View.GONE
            mBinding?.labelSeven?.setTextColor(Color.parseColor("#3B374E"))
        }

        // For example, sku_count 30 shows as "30 " followed by the unitSuffix string. titleView
        // shows just "30".
        mBinding?.labelEleven?.text = "${currentProduct?.sku_count} ${AppContextHolder.getAppContext().getString(PayStrings.unitSuffix)}"
        mBinding?.titleView?.text = currentProduct?.sku_count.toString()

        // The badge tilt is mirrored, -15 degrees for right-to-left layouts and 15 degrees
        // otherwise.
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding?.counterView?.rotation = -15f
        } else {
            mBinding?.counterView?.rotation = 15f
        }
        // The badge shows only for non-VIP products whose desc is not a null literal.
        if (!currentProduct?.desc.isNullLiteral() && !isVip) {
            mBinding?.counterView?.visibility = View.VISIBLE
            mBinding?.counterView?.text = currentProduct?.desc.toString()
        } else {
            mBinding?.counterView?.visibility = View.GONE
        }
        // A desc of "Best value!" (11 characters) gets size 10, while "Hot" (3 characters) gets
        // 18. A null desc counts as length 0.
        val descLength = currentProduct?.desc?.length ?: 0
        val textSize = if (descLength > 7) 10f else 18f
        mBinding?.counterView?.textSize = textSize

        val presentInfo = currentProduct?.present_map
        if (!presentInfo.isNullOrEmpty()) {
            mBinding?.subtitleView?.visibility = View.VISIBLE
            mBinding?.labelNine?.visibility = View.VISIBLE

            // Only the first key found, checked in the order coin, exp_card, vip, message_card, is
            // shown. For {"vip": 7} the text becomes "7days". If the map has none of these keys,
            // the views are shown but the text is left unchanged.
            when {
                presentInfo.containsKey("coin") -> {
                    mBinding?.subtitleView?.text = presentInfo["coin"].toString()
                    mBinding?.subtitleView?.let { SpannableUtils.setLeftDrawable(it, SpannableUtils.degreesToOrientation()) }
                }
                presentInfo.containsKey("exp_card") -> {
                    mBinding?.subtitleView?.text = presentInfo["exp_card"].toString()
                    mBinding?.subtitleView?.let { SpannableUtils.setLeftDrawable(it, SpannableUtils.degreesToAltOrientation(54)) }
                }
                presentInfo.containsKey("vip") -> {
                    mBinding?.subtitleView?.text = "${presentInfo["vip"]}days"
                    mBinding?.subtitleView?.let { SpannableUtils.setLeftDrawable(it, DrawableIds.presentDaysBadge) }
                }
                presentInfo.containsKey("message_card") -> {
                    mBinding?.subtitleView?.text = presentInfo["message_card"].toString()
                    mBinding?.subtitleView?.let { SpannableUtils.setLeftDrawable(it, DrawableIds.presentMessageBadge) }
                }
            }
        } else {
            mBinding?.subtitleView?.visibility = View.GONE
            mBinding?.labelNine?.visibility = View.GONE
        }

        // With a preset pay func, the method list is never built and showDirect runs at once.
        if (payFuncId != null) {
            currentPayFunc = mMethodList?.find { it.pay_func == payFuncId }
            showDirect()
        } else {
            mBinding?.listSecondary?.layoutManager = LinearLayoutManager(context)
            methodAdapter = context?.let { PayMethodAdapter(it, this) }
            // The adapter gets the method list, the product and the wrapper's last_pay_func. A tap
            // in it calls onItemSelected on this dialog.
            methodAdapter?.setData(mMethodList, currentProduct, data?.last_pay_func)
            mBinding?.listSecondary?.adapter = methodAdapter
        }

        // bottomPanel has its own click listener, so taps inside it hide the keyboard and do not
        // reach this close handler.
        mBinding?.root?.setOnClickListener {
            closeDialog(false)
        }
        mBinding?.bottomPanel?.setOnClickListener {
            KeyboardUtils.hideKeyboard(mBinding?.bottomPanel)
        }
        mBinding?.iconStart?.setOnClickListener {
            closeDialog(false)
            KeyboardUtils.hideKeyboard(mBinding?.iconStart)
        }
        // Back is ignored while the loading overlay is up, so a pending request is not abandoned.
        setOnBackListener {
            if (canUseBackButton) {
                closeDialog(false)
            }
        }
        mBinding?.stateSix?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                KeyboardUtils.hideKeyboard(mBinding?.stateSix)
                directCustomPay()
            }

        })
        // Each copy button copies a different label: stateThree the QR text, stateTwo the account
        // name, stateOne the account number and stateFour the ficiary_name.
        mBinding?.stateThree?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                copyToClipboard(mBinding?.labelFour?.text?.toString())
            }
        })
        // Saving runs only on Android Q and above. Below Q the QR branch of directCustomPay hides
        // this button. Exceptions are printed and not rethrown.
        mBinding?.stateFive?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveImageInternal()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        mBinding?.stateTwo?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                copyToClipboard(mBinding?.labelOne?.text?.toString())
            }
        })
        mBinding?.stateOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                copyToClipboard(mBinding?.labelTwo?.text?.toString())
            }
        })
        mBinding?.stateFour?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                copyToClipboard(mBinding?.labelFive?.text?.toString())
            }
        })
    }

    /**
     * isOperate defaults to true, but every call here passes false. With false, a direct form
     * opened from the list steps back to it, a non-empty coin_seller_list routes to the agent page
     * without dismissing, and otherwise callback gets null and the sheet is dismissed.
     */
    private fun closeDialog(isOperate: Boolean = true) {
        if (canReturnMethod && !isOperate) {
            canReturnMethod = false
            mBinding?.listSecondary?.visibility = View.VISIBLE
            mBinding?.groupB?.visibility = View.GONE
            mBinding?.labelSeven?.text = AppContextHolder.getAppContext().getString(PayStrings.backLabel)
        } else {
            // This return skips both the null callback and the dismiss, so the sheet stays open
            // beneath the routed page.
            if (!isOperate && !data?.coin_seller_list.isNullOrEmpty()) {
                Router.build("/pay/agent_coin")
                    .withParam("agent_user_list", data?.coin_seller_list)
                    .navigate()
                return
            }
            if (!isOperate) {
                callback?.invoke(null)
            }
            // dismissAllowingStateLoss is used together with the isAdded and operational-state
            // checks, so a close after state saving does not throw.
            if (isAdded && FragmentBackHelper.isOperationalState(this@PayMethodDialog)) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Sets default to true only on the entry whose pay_func equals the current one, and to false
     * on all others. Then it rebinds the whole list. For example, picking "24" from ["8","24"]
     * flags only the second entry.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showCountAndPrice() {
        mMethodList?.forEach { payFunc ->
            val payFunction = payFunc.pay_func
            payFunc.default = payFunction == currentPayFunc?.pay_func
        }
        methodAdapter?.notifyDataSetChanged()
    }

    /**
     * A PayFunc with use_direct goes to the form, isGooglePlay() hands control back through
     * callback, and any other method is submitted to the presenter. The buy_now click is tracked
     * in every case.
     */
    override fun onItemSelected(payFunc: PayFunc?) {
        currentPayFunc = payFunc
        val showDirect = currentPayFunc?.use_direct == true
        if (showDirect) {
            showDirect()
        } else {
            if (currentPayFunc?.isGooglePlay() == true) {
                callback?.invoke(currentPayFunc)
                closeDialog(false)
            } else {
                // orderCount is always "1". The scene and event names come from PayTracker, and
                // source comes from the PayManager config.
                val request = CustomPayRequest(
                    payFunc = currentPayFunc?.pay_func,
                    payMethod =  currentPayFunc?.pay_method,
                    thirdPartyProductId = currentProduct?.id,
                    price = currentProduct?.currency_price,
                    orderCount = "1",
                    paySceneId = PayTracker.getPaySceneName(),
                    category = data?.category,
                    skuName = skuName,
                    payEventId = PayTracker.getPayEventName(),
                    source = PayManager.getConfig().source,
                    pageName = pageName
                )
                SharedLogger.warn("PayMethodDialog", request.toString())
                // Back stays disabled from here until the presenter's reply calls hideLoading.
                showLoading()
                // Inside this lambda, data is the reply BillingProduct and hides the field of the
                // same name. On success a use_direct reply opens the form, and anything else opens
                // a web page.
                presenter.submitCustomPay(request) { isSuccess, errorCode, data ->
                    hideLoading()
                    if (isSuccess) {
                        if (data != null && data.use_direct == true) {
                            showDirect()
                        } else {
                            openWebView(data)
                        }
                        ChatRecharge.showFeedback()

                    }
                    // startPay runs on both success and failure. For sku_count 100 and
                    // present_count 20 the first argument is "120". The type label maps 12 to
                    // svip, 1 or 11 to vip, and anything else to coin.
                    PayTracker.startPay(
                        currentProduct?.let { it.sku_count + it.present_count }.toString(),
                        isSuccess,
                        errorCode.toString(),
                        currentProduct?.price,
                        currentProduct?.payment_dollar,
                        currentProduct?.googlePriceAmountMicros?.toFloat(),
                        currentProduct?.googlePriceCurrencyCode,
                        data?.out_trade_no,
                        skuName,
                        when {
                            currentProduct?.sku_type == 12 -> {
                                "svip"
                            }

                            currentProduct?.sku_type == 1 -> {
                                "vip"
                            }
                            currentProduct?.sku_type == 11 -> {
                                "vip"
                            }
                            else -> {
                                "coin"
                            }
                        },
                        currentProduct?.id,
                        currentPayFunc?.pay_method
                    )

                }
            }
        }

        // Runs after whichever branch was taken, with the same sku_count plus present_count
        // string.
        PayTracker.trackAppClick(
            "buy_now",
            "去购买",
            "native_cashier_pop",
            currentProduct?.let { it.sku_count + it.present_count }.toString())
    }

    /**
     * Submits the selected pay func with any direct-form input. showDirect calls it straight away
     * when there are no parameters to fill in.
     */
    private fun directCustomPay() {
        val directParameters = currentPayFunc?.info_detail?.direct_parameters
        // Trimmed input is written back into currentPayFunc's parameter objects before they are
        // serialised to JSON as directInfo. A nil or empty parameter list sends no typed values.
        directParameters?.forEach { parameters ->
            val editText = directInfoAdapter?.getEditText(parameters.key)
            parameters.value = editText?.text.toString().trim()
        }
        showLoading(AppContextHolder.getAppContext().getString(PayStrings.loadingText))
        val payFunc = currentPayFunc?.pay_func
        val payMethod = currentPayFunc?.pay_method
        val productId = currentProduct?.id
        val price = currentProduct?.currency_price
        val paySceneId = PayTracker.getPaySceneName()
        val category = data?.category
        val skuName =  this.skuName
        val payEventId = PayTracker.getPayEventName()
        val source = PayManager.getConfig().source
        val request = CustomPayRequest(
            payFunc = payFunc,
            payMethod = payMethod,
            thirdPartyProductId = productId,
            price = price,
            orderCount = "1",
            paySceneId = paySceneId,
            category = category,
            skuName = skuName,
            payEventId = payEventId,
            source = source,
            pageName = pageName,
            directInfo = JsonUtils.toJson(directParameters)
        )
        // Handles only use_direct replies in place, choosing by the reply's pay_func. Other
        // successful replies open a web page. Failures just hide loading and are tracked.
        presenter.submitCustomPay(request) { isSuccess, errorCode, data ->
            hideLoading()
            if (isSuccess) {
                if (data != null && data.use_direct == true) {
                    // "8" shows a QR code, "33" closes the sheet and opens a web dialog, "23" and
                    // "34" only show a toast when card_status is not "SETTLED", and "24" shows
                    // bank account details. Any other value changes no views.
                    when (data.pay_func) {
                        "8" -> {
                            mBinding?.groupB?.visibility = View.GONE
                            mBinding?.groupC?.visibility = View.VISIBLE
                            mBinding?.labelSeven?.text = AppContextHolder.getAppContext().getString(PayStrings.qrCodeHint)
                            mBinding?.labelFour?.text = data.code_info?.qrcode
                            try {
                                // A missing qrcode is encoded as an empty string. The bitmap is
                                // sized with dpToPx(120) for both sides and is stored for the save
                                // button.
                                val code = QrCodeUtils.createQrCode(
                                    data.code_info?.qrcode ?: "", dpToPx(120), dpToPx(120), dpToPx(10)
                                ).also {
                                    qrCodeBitmap = it
                                }
                                mBinding?.iconEnd?.setImageBitmap(code)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Below Q the save handler would do nothing, so its button is hidden.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                mBinding?.stateFive?.visibility = View.GONE
                            }
                        }
                        "33" -> {
                            closeDialog(false)
                            val url = data.h5_info?.h5_url
                            Router.open("/webview_dialog", "url" to url)
                        }
                        "23", "34" -> {
                            val cardInfo = data.card_info
                            if (cardInfo?.card_status != "SETTLED") {
                                ToastUtils.showTextToast(cardInfo?.card_error_msg)
                            }
                        }
                        "24" -> {
                            mBinding?.listSecondary?.visibility = View.GONE
                            mBinding?.groupB?.visibility = View.GONE
                            mBinding?.groupA?.visibility = View.VISIBLE
                            mBinding?.labelSeven?.text = AppContextHolder.getAppContext().getString(PayStrings.bankHint)
                            mBinding?.labelOne?.text = data.account_info?.name
                            mBinding?.labelTwo?.text = data.account_info?.account_number
                            mBinding?.labelFive?.text = data.account_info?.ficiary_name
                        }
                    }
                    // Once a direct reply has been handled, closing dismisses the sheet instead of
                    // stepping back to the method list.
                    canReturnMethod = false
                    PayTracker.trackCommonPopupExpose(
                        "bottom",
                        "order_details_pop"
                    )
                } else {
                    openWebView(data)
                }
            }
            // Tracked for every reply, whatever its outcome. It uses the same count string and the
            // same mapping from sku_type to label as onItemSelected.
            PayTracker.startPay(
                currentProduct?.let { it.sku_count + it.present_count }.toString(),
                isSuccess,
                errorCode.toString(),
                currentProduct?.price,
                currentProduct?.payment_dollar,
                currentProduct?.googlePriceAmountMicros?.toFloat(),
                currentProduct?.googlePriceCurrencyCode,
                data?.out_trade_no,
                skuName,
                when {
                    currentProduct?.sku_type == 12 -> {
                        "svip"
                    }

                    currentProduct?.sku_type == 1 -> {
                        "vip"
                    }
                    currentProduct?.sku_type == 11 -> {
                        "vip"
                    }
                    else -> {
                        "coin"
                    }
                },
                currentProduct?.id,
                currentPayFunc?.pay_method
            )
        }
    }

    /**
     * Stores the text through ClipboardManager.text. Exceptions are printed and not rethrown.
     */
    private fun copyToClipboard(label: String?) {
        try {
            val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboardManager?.text = label
            ToastUtils.showResToast(PayStrings.copySuccess)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the current pay func to the caller and closes the sheet before opening the link. An
     * APP_URL jump type opens the in-app web dialog, and any other type goes to openLink with
     * jump_type, redirect_url and half_or_full.
     */
    private fun openWebView(data: BillingProduct?) {
        callback?.invoke(currentPayFunc)
        closeDialog(false)
        if (TextUtils.equals(data?.jump_type, AppLinkType.APP_URL.type)) {
            Router.open("/webview_dialog", "url" to data?.redirect_url)
        } else {
            AppContextHolder.openLink(
                context,
                data?.jump_type,
                data?.redirect_url,
                data?.half_or_full
            )
        }
    }

    /**
     * The overlay and the back gate change together on the main thread. hideLoading undoes both.
     */
    private fun showLoading(msg: String? = null) {
        MainThread.runOnMainThread {
            mBinding?.loadingView?.show(msg)
            canUseBackButton = false
        }
    }

    private fun hideLoading() {
        MainThread.runOnMainThread {
            mBinding?.loadingView?.hide()
            canUseBackButton = true
        }
    }

    /**
     * With no parameters to fill in, the request is sent at once. Otherwise the method list is
     * hidden, a form listing the direct_parameters is shown under the pay func's description, and
     * stepping back is allowed only when the form was reached from the list.
     */
    private fun showDirect() {
        val directParameters = currentPayFunc?.info_detail?.direct_parameters
        if (directParameters.isNullOrEmpty()) {
            directCustomPay()
        } else {
            mBinding?.listSecondary?.visibility = View.GONE
            mBinding?.groupB?.visibility = View.VISIBLE
            mBinding?.listPrimary?.layoutManager = LinearLayoutManager(context)
            // Keeps up to 20 scrolled-off rows cached by RecyclerView instead of recycling them
            // straight away.
            mBinding?.listPrimary?.setItemViewCacheSize(20)
            directInfoAdapter = context?.let { ParameterInfoAdapter(it) }
            directInfoAdapter?.setParameters(currentPayFunc?.info_detail?.direct_parameters)
            mBinding?.listPrimary?.adapter = directInfoAdapter
            mBinding?.labelSeven?.text = currentPayFunc?.info_detail?.description
            PayTracker.trackCommonPopupExpose(
                "bottom",
                "fill_in_payment_information_pop"
            )
            canReturnMethod = payFuncId == null
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not just the first showing.
        PayTracker.trackCommonPopupExpose(
            "bottom",
            "native_cashier_pop"
        )
    }

    /**
     * 支付成功后关闭弹窗
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun billingSuccessEvent(event: EventBillingSuccess) {
        // This follows the normal closeDialog(false) rules. If a direct form opened from the list
        // is showing, it steps back rather than dismissing.
        closeDialog(false)
    }

    /**
     * Writes the stored QR bitmap as a JPEG named from the current millisecond time. The success
     * toast shows only when ImageSaver returns a URI.
     */
    private fun saveImageInternal() {
        val uri = if (context != null && qrCodeBitmap != null) {
            ImageSaver.saveBitmap(
                qrCodeBitmap!!,
                context!!,
                "${System.currentTimeMillis()}.jpg"
            )
        } else {
            null
        }
        if (uri != null) {
            ToastUtils.showResToast(PayStrings.saveSuccess)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBusHelper.unregister(this)
    }

    /**
     * Acts as the lazy initializer. It builds a CoinPayPresenter with a null first argument and a
     * new BillingPayService.
     */
    private object PresenterFactory : () -> CoinPayPresenter {
        override fun invoke(): CoinPayPresenter {
            return CoinPayPresenter(null, BillingPayService())
        }
    }

    companion object {
        /**
         * Bundle keys written by newInstance and read back in onCreate.
         */
        private const val PARAMS_PRODUCT = "params_product"
        private const val PARAMS_PRODUCT_ID = "params_product_id"
        private const val PARAMS_SKU_NAME = "params_sku_name"
        private const val PARAMS_PAGE_NAME = "params_page_name"
        private const val PARAMS_PAY_FUNC = "params_pay_func"

        /**
         * Puts the wrapper in the Bundle as a Serializable along with the string arguments. The
         * listener is assigned to callback as a field and is not stored in the Bundle.
         */
        fun newInstance(
            product: ProductWrapper?,
            productId: String?,
            skuName: String?,
            pageName: String?,
            payFuncId: String? = null,
            l: ((PayFunc?) -> Unit)?
        ): PayMethodDialog {
            return PayMethodDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS_PRODUCT, product)
                    putString(PARAMS_PRODUCT_ID, productId)
                    putString(PARAMS_SKU_NAME, skuName)
                    putString(PARAMS_PAGE_NAME, pageName)
                    putString(PARAMS_PAY_FUNC, payFuncId)
                }
                callback = l
            }
        }
    }
}
