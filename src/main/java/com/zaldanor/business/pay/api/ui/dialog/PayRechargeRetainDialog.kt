/*
 * Shows a non-cancelable retain dialog whose text depends on the action passed to create, with a
 * five-second countdown that dismisses it and runs the callback. create stores the action in the
 * arguments and the callback in a field. onCreateView inflates once, and initData reads the action
 * before initView uses it. The cover avatar comes from PayTracker, the shared CurrentPageHolder
 * cache or a repository load. If the check toggle is left selected, onDestroy records the current
 * day in ConfigStore.
 */
package com.zaldanor.business.pay.api.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.CurrentPageHolder
import com.core.common.utils.SpannableUtils
import com.core.common.utils.getAppContext
import com.core.common.utils.setOnThrottleClick
import com.core.uikit.containers.BaseDialogFragment
import storage.ConfigStore
import app.ui.binding.ProfileHeaderBinding
import app.media.FragmentBackHelper
import image.loadUrlAnimated
import navigation.DefaultNavigator
import norvitra.data.NorviTraRepository
import app.payment.PayTracker
import app.ui.res.DrawableIds
import app.ui.res.PayStrings
import router.Router
import text.isNullLiteral
import app.session.UserManager
import java.text.SimpleDateFormat
import java.util.Date

class PayRechargeRetainDialog : BaseDialogFragment() {
    private var isCheck = false
    private var action: String? = null
    private var callback: (() -> Unit)? = null
    private var binding: ProfileHeaderBinding? = null
    private var countDownTimer: CountDownTimer? = null
    companion object {
        private const val PARAMS_ACTION = "action"
        const val TAG = "PayRechargeRetainDialog"

        /**
         * Only the action survives in the arguments Bundle; the callback is kept in a plain field.
         */
        fun create(action: String, callback: () -> Unit): PayRechargeRetainDialog {
            return PayRechargeRetainDialog().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_ACTION, action)
                }
                this.callback = callback
            }
        }
    }

    private fun closeDialog() {
        // Dismisses only while the fragment is added and FragmentBackHelper.isOperationalState
        // accepts it. The state-loss variant lets the dismiss go through even after state has been
        // saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating and initializing only while binding is null means a recreated view reuses the
        // same binding, so the timer and the expose tracking are not started again.
        if (binding == null) {
            binding = ProfileHeaderBinding.inflate(inflater)
            initData()
            initView()
        }
        return binding?.root
    }

    private fun initData() {
        arguments?.getString(PARAMS_ACTION).apply {
            action = this
        }
    }

    // Uses the cached avatar first, otherwise loads member avatars and caches them.
    private fun getAvatarUrl(onResult: (String?) -> Unit) {
        // The lookup order is the tracker's current URL, then a random entry of the shared cache,
        // then the repository load.
        var avatarUrl: String? = PayTracker.currentAvatarUrl()
        if (isNullLiteral(avatarUrl)) {
            avatarUrl = CurrentPageHolder.avatarCache().shuffled().firstOrNull()
        }
        if (isNullLiteral(avatarUrl)) {
            NorviTraRepository.loadMemberAvatars(3, 1, 50) { success, list ->
                if (success) {
                    // onResult gets a random avatar from the loaded list before the whole list is
                    // added to the shared cache, with null avatars stored as empty strings.
                    avatarUrl = list?.shuffled()?.firstOrNull()?.avatar
                    onResult(avatarUrl)
                    list?.forEach {
                        CurrentPageHolder.avatarCache().add(it.avatar ?: "")
                    }
                }
            }
        } else {
            onResult(avatarUrl)
        }
    }

    private fun initView() {
        isCancelable = false
        PayTracker.trackCommonPopupExpose("center", "retain_recharge_pop")
        binding?.avatar.loadUrlAnimated(UserManager.current().profile().avatar)
        getAvatarUrl {
            binding?.cover.loadUrlAnimated(it)
        }
        // The greeting, call and message actions share one text, and any other or null action
        // falls back to the default text.
        when (action) {
            "play_game_not_enough" -> PayStrings.playGameNotEnough
            "send_gift_not_enough" -> PayStrings.sendGiftNotEnough
            "say_hi_not_enough", "call_not_enough", "send_msg_not_enough" -> PayStrings.sayHiNotEnough
            else -> PayStrings.defaultNotEnough
        }.also { binding?.labelTwo?.text = getString(it) }

        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                closeDialog()
                callback?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds rounded up: with 3400 ms left, 3400 / 1000 + 1 gives 4.
                binding?.stateTwo?.text = getString(PayStrings.retainCountdown, (millisUntilFinished / 1000) + 1)
            }
        }
        countDownTimer?.start()
        binding?.stateOne?.text = replaceText()
        // Unlike the timer and imageTwo, this click closes without invoking the callback.
        binding?.stateTwo?.setOnThrottleClick {
            closeDialog()
            PayTracker.trackAppClick("recharge", "\u53bb\u5145\u503c", "retain_recharge_pop", "")
        }

        binding?.stateOne?.setOnThrottleClick {
            DefaultNavigator.navigateUp()
            Router.open("/member/mission_center")
            PayTracker.trackAppClick("more_free_greetings", "\u66f4\u591a\u514d\u8d39\u95ee\u5019", "retain_recharge_pop", "")
        }

        binding?.imageOne?.setOnClickListener {
            // The view is set to the negated old flag before the flag flips, so selection and
            // isCheck stay equal.
            binding?.imageOne?.isSelected = !isCheck
            isCheck = !isCheck
        }

        binding?.imageTwo?.setOnThrottleClick {
            closeDialog()
            callback?.invoke()
        }
    }

    private fun replaceText(): SpannableStringBuilder {
        val string = getAppContext().getString(PayStrings.pay_more_free_diamonds)
        val builder = SpannableStringBuilder(string)
        // The "(icon_url)" token and a 14 by 14 size go to addDrawableSpan, with the anchor icon
        // for anchor profiles and otherwise SpannableUtils.degreesToOrientation().
        SpannableUtils.addDrawableSpan(getAppContext(), builder, string, "(icon_url)", if (UserManager.current().profile().isAnchor()) DrawableIds.anchorIcon else SpannableUtils.degreesToOrientation(), 14, 14)
        return builder

    }

    @SuppressLint("SimpleDateFormat")
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending onFinish from closing the dialog or invoking the
        // callback after destruction.
        countDownTimer?.cancel()
        if (isCheck) {
            val time = Date(System.currentTimeMillis())
            // The default-zone year-month-day string names the calendar day on which the dialog
            // was destroyed with the box checked.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val timeString = simpleDateFormat.format(time)
            if (!TextUtils.isEmpty(timeString)) {
                ConfigStore.shared().putString("recharge_retain_dialog_not_remind", timeString)
            }
        }
    }
}
