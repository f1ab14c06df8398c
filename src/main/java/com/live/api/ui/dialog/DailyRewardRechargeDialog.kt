/*
 * Shows a full-screen reward dialog after a daily sign-in, with either a coin reward or a card
 * reward depending on the sign-in data. It then plays a timed chain of entry animations and offers
 * a recharge button. Tapping the button asks the presenter to load products, and the presenter
 * answers through showProductList. That method either opens a web pay dialog or starts a native
 * purchase for the product matched to the sign-in result. Event-bus subscriptions, registered in
 * onCreate and removed in onDestroy, close the dialog or start the purchase when pay events
 * arrive. The binding is cleared in onDestroyView, so every view access goes through mBinding's
 * safe calls.
 */
package com.live.api.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.fragment.app.DialogFragment

import app.analytics.AnalyticsTracker

import com.core.common.utils.AppContextHolder

import app.event.EventBusHelper

import com.ralnevan.core.ApmService
import com.core.common.bean.member.SignInResult
import com.core.common.event.EventCustomPayClose
import com.core.common.event.EventCustomPayStart
import com.core.common.event.EventWebViewDialogClose
import com.core.common.event.home.EventClosePayDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.coin.PayCoinPresenter
import com.zaldanor.business.pay.api.ui.coin.PayCoinPresenterImpl
import com.zaldanor.business.pay.api.ui.coin.PayCoinView
import com.live.api.R

import webdialog.WebDialogMonitor as CustomPayManager

import com.live.api.databinding.DialogDailyRewardRechargeBinding

import app.util.ScreenUtils

import guard.FragmentGuard

import app.live.start.LiveModuleLogger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.payment.SkuPage as PaySkuName
import app.payment.PayTracker

import custompay.CustomPayUrlBuilder as PayUrlBuilder

import repository.BuyCoinRepository as PayRepository

import router.Router

import taskqueue.MainThread


/**
 * Acts as the PayCoinView of its own presenter: the presenter calls back into showProductList,
 * showLoading, hideLoading and closeDialog.
 */
class DailyRewardRechargeDialog : DialogFragment(), PayCoinView {
    private var mContext: Context? = null
    private var mBinding: DialogDailyRewardRechargeBinding? = null
    private var title: String? = null
    private var titleCn: String? = null
    private var card: Int? = null
    /**
     * Product matched in showProductList, kept so startEvent can buy the same product later; it
     * stays null when no product matched.
     */
    private var currentProduct: Product? = null
    /**
     * Set only by createInstance and not stored in the arguments bundle; invoked with true when
     * the recharge button is tapped.
     */
    private var callback: ((Boolean) -> Unit)? = null
    /**
     * Built on first use, which is onResume or a recharge tap, with this dialog as its view.
     */
    private val presenter: PayCoinPresenter by lazy { PayCoinPresenterImpl(this, PayRepository()) }

    /**
     * A null value, or coins equal to 0, selects the card reward in both initView and bottomAnim.
     */
    var signData: SignInResult? = null

    private var btnAnim: ObjectAnimator? = null
    /**
     * Holds the looping button pulse so onDestroyView can cancel it.
     */
    private var btnAnimSet: AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscribers below keep receiving
        // events while the view is destroyed.
        EventBusHelper.register(this)
        mContext = activity
        val args = arguments
        title = args?.getString("title")
        titleCn = args?.getString("titleCn")
        // The nullable cast leaves signData null, rather than throwing, when the argument is
        // missing.
        signData = args?.getSerializable("signData") as SignInResult?
        AnalyticsTracker.trackExposure(title, titleCn, "center", "daily_rewards_recharge_hint_pop", null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses go through safeDismiss, and the transparent window background lets the
        // layout draw its own backdrop.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                safeDismiss()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * This page name is passed to every PayTracker call and into the custom pay URL.
     */
    override fun getSkuName(): PaySkuName
        = PaySkuName.SKU_PAY_DAILY_SIGN_POP

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding that already exists is reused; after onDestroyView it is null, so a new one is
        // inflated.
        if (mBinding == null) {
            mBinding = DialogDailyRewardRechargeBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
    }

    private fun initTheme() {
        // Sizes the root to the full screen; if the root has no layoutParams, the safe calls make
        // this a no-op.
        val w = ScreenUtils.screenWidth
        val h = ScreenUtils.getScreenHeight()
        mBinding?.root?.layoutParams?.width = w
        mBinding?.root?.layoutParams?.height = h
    }

    private fun initView() {
        mBinding?.apply {
            // Card branch: shows private_call_exp_card instead of coins.
            if (signData?.coins == 0 || signData == null) {
                tvDiamondNum.text = "+${signData?.private_call_exp_card}"
                iv.setImageResource(R.drawable.live_ic_sign_card_big)
                ivCoin.setImageResource(R.drawable.live_ic_sign_card_big)
                tvGot.text = AppContextHolder.getContext().getString(R.string.live_you_got_card)
                tvGetMore.text = AppContextHolder.getContext().getString(R.string.live_get_more_cards)
            } else {
                tvDiamondNum.text = "+${signData?.coins}"
                iv.setImageResource(R.drawable.live_ic_sign_coin_big)
                ivCoin.setImageResource(R.drawable.live_ic_sign_coin_big)
                tvGot.text = AppContextHolder.getContext().getString(R.string.live_you_got_coins)
                tvGetMore.text = AppContextHolder.getContext().getString(R.string.live_get_more_coins)
            }
            tvCoin.text = "+${signData?.more_counts}"
            // Posting waits for layout, so the widths and x positions read by coinAnim are
            // measured. Timeline: the coin animation starts at 0 ms, the bottom panel slides in at
            // 1500 ms, and the button pulse starts at 2500 ms. The delayed tasks are not
            // cancelled, but each reads mBinding through a safe call.
            layoutContent.post {
                coinAnim()
                MainThread.postDelayed(1500) {
                    bottomAnim()
                }
                MainThread.postDelayed(2500) {
                    btnAnim()
                }
            }
        }
        initListener()
    }

    private fun coinAnim() {
        mBinding?.run {
            LiveModuleLogger.getLogger().i(TAG, "parent=${parent.width} coinX=${ivCoin.x}")
            // Offset that moves the coin's centre to the parent's centre. Example: parent width
            // 1080, coin width 100 and x 200 give 540 − 50 − 200 = 290 px.
            val coinX = ((parent.width / 2) - (ivCoin.width / 2) - ivCoin.x)
            val coinY = ScreenUtils.dp2px(80f).toFloat()
            // Equal from and to values hold the coin at 3.3 times its size, around its centre, for
            // the whole 1000 ms phase.
            val scaleAnimation = ScaleAnimation(
                3.3f, 3.3f,
                3.3f, 3.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // Equal start and end values keep the coin parked 80 dp down at the centred offset for
            // the first phase.
            val translateAnimation =
                TranslateAnimation(coinX, coinX, coinY, coinY)
            //组合动画
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(translateAnimation)
            animationSet.duration = 1000
            ivCoin.startAnimation(animationSet)

            //设置底部卡
            val cardX = (ScreenUtils.dp2px(-30f) / 2f)
            // Places the card mask below the enlarged coin: the coin's height plus 80 dp plus 50
            // dp.
            val cardY = ivCoin.height + coinY + ScreenUtils.dp2px(50f)
            val translateAnimationCard =
                TranslateAnimation(cardX, cardX, cardY, cardY)
            val animationSetCard = AnimationSet(true)
            animationSetCard.addAnimation(translateAnimationCard)
            animationSetCard.duration = 1000
            ivCardMask.startAnimation(animationSetCard)

            // Attached after startAnimation; the end callback still fires because the animation
            // ends on a later frame.
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // Second phase, lasting 1500 ms: the coin shrinks from 3.3 to 1, fades to half
                // opacity and slides back to its layout position. fillAfter keeps that final
                // state, so the coin stays half transparent.
                override fun onAnimationEnd(animation: Animation?) {
                    val scaleAnimation2 = ScaleAnimation(
                        3.3f, 1f,
                        3.3f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )

                    //透明度
                    val alphaAnimation2 = AlphaAnimation(1f, 0.5f)
                    val translateAnimation2 =
                        TranslateAnimation(coinX, 0f, coinY, 0f)
                    val animationSet2 = AnimationSet(true)
                    animationSet2.addAnimation(scaleAnimation2)
                    animationSet2.addAnimation(alphaAnimation2)  //透明度
                    animationSet2.addAnimation(translateAnimation2)
                    animationSet2.duration = 1500
                    animationSet2.fillAfter = true

                    ivCoin.startAnimation(animationSet2)

                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })

            animationSetCard.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // Mirrors the coin's second phase for the mask without scaling: it fades to 0.5
                // and slides back from (cardX, cardY) over 1500 ms.
                override fun onAnimationEnd(animation: Animation?) {
                    //透明度
                    val alphaAnimation2 = AlphaAnimation(1f, 0.5f)
                    val translateAnimation2 =
                        TranslateAnimation(cardX, 0f, cardY, 0f)
                    val animationSet2 = AnimationSet(true)
                    animationSet2.addAnimation(alphaAnimation2)
                    animationSet2.addAnimation(translateAnimation2)
                    animationSet2.duration = 1500
                    animationSet2.fillAfter = true
                    ivCardMask.startAnimation(animationSet2)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })

        }
    }

    private fun bottomAnim() {
        mBinding?.run {
            clBottom.visibility = View.VISIBLE
            // The panel starts one full height below its final spot and rises into place while
            // fading in.
            val height = clBottom.height.toFloat()
            val anim = AlphaAnimation(0f, 1f)
            val trans = TranslateAnimation(0f, 0f, height, 0f)
            val sets = AnimationSet(true).apply {
                addAnimation(anim)
                addAnimation(trans)
                duration = 1000
            }
            clBottom.startAnimation(sets)
            sets.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    //在界面中显示资源,使在屏幕上播放动画
                    stupToLive.stopEffect()
                    stupToLive.setmLoops(0)
                    if (signData?.coins == 0 || signData == null) {
                        stupToLive.showEffectTo("live_card_recharge.svga", null, null, null)
                    } else {
                        stupToLive.showEffectTo("live_reward_diamond.svga", null, null, null)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    private fun btnAnim() {
        mBinding?.run {
            tvGood?.let {
                it.visibility = View.VISIBLE
                // Each axis scales from 1 to 0.9 and back without end, at 800 ms per pass; the two
                // play calls start together.
                val ssax = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.9f)
                ssax.repeatMode = ObjectAnimator.REVERSE
                ssax.repeatCount = ObjectAnimator.INFINITE
                val ssay = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.9f)
                ssay.repeatMode = ObjectAnimator.REVERSE
                ssay.repeatCount = ObjectAnimator.INFINITE
                val set = AnimatorSet().apply {
                    duration = 800
                    play(ssax)
                    play(ssay)
                }
                btnAnimSet = set
                set.start()
            }
        }
    }

    private fun initListener() {
        mBinding?.apply {
            // NoDoubleClickListener filters out rapid repeated taps.
            ivBack.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    safeDismiss()
                    PayTracker.trackClick(
                        "return", "返回", getSkuName().value, ""
                    )
                }
            })
            tvGood?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    LiveModuleLogger.getLogger().i("DailyRewardRechargeDialog", "tvGood :: click")
                    // The callback fires with true as soon as the tap happens, before any product
                    // loads or any purchase completes.
                    callback?.invoke(true)
                    // The product list comes back through showProductList.
                    presenter.loadProducts()
                    AnalyticsTracker.trackPopupClick(title, titleCn, "recharge", "去充值", "daily_rewards_recharge_hint_pop", null)
                }
            })
        }
    }

    override fun showProductList(productWrapper: ProductWrapper?) {
        // Takes the first product whose id equals product_uuid; a null wrapper, product list or
        // signData yields null.
        currentProduct = productWrapper?.products?.firstOrNull { it.id == signData?.product_uuid }
        currentProduct?.let {
            Router.open("/pay/sensors_scene/daily_sign")
            // When custom pay is on, the product opens in a web dialog whose URL is built from the
            // product and tracking fields, and markOpened is paired with markClosed in
            // webViewCloseEvent. Otherwise the native purchase starts at once.
            if (productWrapper?.showCustomPay() == true) {
                // custom pay opens the product in a web dialog instead of the native purchase
                Router.openWith(
                    "/webview_dialog",
                    "url" to PayUrlBuilder.build(
                        it.id,
                        it.sku_count,
                        it.currency_price,
                        it.currency_origin_price,
                        it.present_count,
                        it.present_card_count,
                        PayTracker.getSourcePage() ?: "",
                        getSkuName().value,
                        PayTracker.getSourceElement() ?: "",
                        productWrapper?.is_show_gesture,
                        PayTracker.getSourceExtra(),
                        it.payment_dollar
                    )
                )
                CustomPayManager.markOpened()
            } else {
                presenter.purchase(it)
            }
            // The tracked value is the sum of sku_count and present_count, converted to a string.
            PayTracker.trackClick("coins_sku", "金币sku项", getSkuName().value, currentProduct?.let { product -> product.sku_count + product.present_count }.toString())
        } ?: kotlin.run {
            ApmService.getEventService().track("daily_sign_product_null") {}
            null
        }
    }

    private fun safeDismiss() {
        // Dismisses only while attached and when the guard allows it; allowing state loss avoids a
        // failure if the host has already saved its state.
        if (isAdded && FragmentGuard.isSafe(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun closeDialog() {
        safeDismiss()
    }

    override fun showLoading(loadingMessage: String?) {
        mBinding?.loading?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mBinding?.loading?.visibility = View.GONE
    }

    override fun refreshData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: EventClosePayDialog) {
        closeDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(eventClosePayDialog: EventCustomPayClose) {
        closeDialog()
        PayTracker.trackCustom(TAG, "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webViewCloseEvent(eventClosePayDialog: EventWebViewDialogClose) {
        CustomPayManager.markClosed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startEvent(eventClosePayDialog: EventCustomPayStart) {
        currentProduct?.let {
            presenter.purchase(it)
        }
        PayTracker.trackStart(TAG, "")
    }

    override fun onResume() {
        super.onResume()
        // Notifies the presenter on each resume, passing false.
        presenter.onPageResume(false)
    }

    /**
     * The presenter is released and the bus unregistered here, not in onDestroyView, so the event
     * handlers use no views directly.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        EventBusHelper.unregister(this)
        PayTracker.trackClose("destroy", "关闭", getSkuName().value)
    }

    override fun onDestroyView() {
        // Stops the infinite pulse before the views go away; clearing mBinding turns any pending
        // delayed animation into a no-op.
        super.onDestroyView()
        btnAnim?.cancel()
        btnAnimSet?.cancel()
        btnAnimSet = null
        mBinding = null
    }

    companion object {
        const val TAG = "DailyRewardRechargeDialog"
        /**
         * Title and signData travel in the arguments bundle, while the callback is assigned
         * directly on the new instance.
         */
        fun createInstance(
            title: String?, titleCn: String?, signData: SignInResult, callback: (Boolean) -> Unit
        ): DailyRewardRechargeDialog {
            val fragment = DailyRewardRechargeDialog()
            val args = Bundle()
            args.apply {
                putString("title", title)
                putString("titleCn", titleCn)
                putSerializable("signData", signData)
            }
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }

}
