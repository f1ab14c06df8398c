/*
 * Shows a retain dialog that states the say-hi cost and offers two paths: recharge through the
 * callback, or the mission center. It also lets the user opt out of further reminders. create puts
 * the cost in the arguments and keeps the callback in a field. onCreateView inflates once and runs
 * initData before initView, so the cost is set when the text is built. A selected check toggle
 * makes onDestroy save the current day in ConfigStore under its own key.
 */
package com.zaldanor.business.pay.api.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.common.utils.SpannableUtils
import com.core.common.utils.getAppContext
import com.core.common.utils.setOnThrottleClick
import com.core.uikit.containers.BaseDialogFragment
import storage.ConfigStore
import app.ui.binding.CardItemBinding
import app.media.FragmentBackHelper
import navigation.DefaultNavigator
import app.payment.PayTracker
import app.ui.res.DrawableIds
import app.ui.res.PayStrings
import router.Router
import app.session.UserManager
import java.text.SimpleDateFormat
import java.util.Date

class PaySayHiRechargeRetainDialog : BaseDialogFragment() {
    private var isCheck = false
    private var costPrice = 0
    private var callback: (() -> Unit)? = null
    private var binding: CardItemBinding? = null
    companion object {
        private const val PARAMS_COST_PRICE = "cost_price"
        const val TAG = "PaySayHiRechargeRetainDialog"

        /**
         * Only the cost goes into the arguments; the callback lives in a field.
         */
        fun create(costPrice: Int, callback: () -> Unit): PaySayHiRechargeRetainDialog {
            return PaySayHiRechargeRetainDialog().apply {
                arguments = Bundle().apply {
                    putInt(PARAMS_COST_PRICE, costPrice)
                }
                this.callback = callback
            }
        }
    }

    private fun closeDialog() {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and initView run once per binding, so a recreated view does not repeat the
        // expose tracking or rebind listeners.
        if (binding == null) {
            binding = CardItemBinding.inflate(inflater)
            initData()
            initView()
        }
        return binding?.root
    }

    private fun initData() {
        // A missing arguments Bundle gives null, which is mapped to 0, and Bundle.getInt also
        // returns 0 for an absent key.
        arguments?.getInt(PARAMS_COST_PRICE).apply {
            costPrice = this ?: 0
        }
    }

    private fun initView() {
        PayTracker.trackCommonPopupExpose("center", "sayhi_guide_to_recharge_pop")
        // For a cost of 20, pay_say_hi_consumes is formatted with 20 before the icon span is
        // applied.
        binding?.labelOne?.text = replaceText(getString(PayStrings.pay_say_hi_consumes, costPrice))
        binding?.stateOne?.text = replaceText(getString(PayStrings.pay_more_free_diamonds))

        // Here stateTwo closes and then invokes the callback, while imageTwo below only closes.
        binding?.stateTwo?.setOnThrottleClick {
            closeDialog()
            callback?.invoke()
            PayTracker.trackAppClick("recharge", "\u53bb\u5145\u503c", "sayhi_guide_to_recharge_pop", "")
        }
        binding?.stateOne?.setOnThrottleClick {
            DefaultNavigator.navigateUp()
            Router.open("/member/mission_center")
            PayTracker.trackAppClick("more_free_greetings", "\u66f4\u591a\u514d\u8d39\u95ee\u5019", "sayhi_guide_to_recharge_pop", "")
        }
        // The view is set to the negated old flag before the flag flips, so selection and isCheck
        // stay equal.
        binding?.imageOne?.setOnClickListener {
            binding?.imageOne?.isSelected = !isCheck
            isCheck = !isCheck
        }

        binding?.imageTwo?.setOnThrottleClick {
            closeDialog()
        }
    }

    private fun replaceText(string: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(string)
        // Anchor profiles get DrawableIds.anchorIcon and others
        // SpannableUtils.degreesToOrientation(), both at 14 by 14 in place of the "(icon_url)"
        // token.
        SpannableUtils.addDrawableSpan(getAppContext(), builder, string, "(icon_url)", if (UserManager.current().profile().isAnchor()) DrawableIds.anchorIcon else SpannableUtils.degreesToOrientation(), 14, 14)
        return builder
    }

    @SuppressLint("SimpleDateFormat")
    override fun onDestroy() {
        super.onDestroy()
        if (isCheck) {
            val time = Date(System.currentTimeMillis())
            // This key differs from the one PayRechargeRetainDialog writes, so each dialog's
            // opt-out day is stored separately.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val timeString = simpleDateFormat.format(time)
            if (!TextUtils.isEmpty(timeString)) {
                ConfigStore.shared().putString("say_hi_recharge_retain_dialog_not_remind", timeString)
            }
        }
    }
}
