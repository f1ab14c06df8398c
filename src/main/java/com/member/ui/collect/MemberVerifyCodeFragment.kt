/*
 * Runs the verification-code screen: it shows where a code went, lets the user request a new one
 * after a 60-second wait, and submits the entered code to log in. Arguments packed by
 * createInstance are read back in onCreate, so every later call works from these fields.
 * onCreateView then builds the view once and starts the first countdown. The code input drives
 * submit, which calls MemberRepository.login and leads either to the home route, an inline hint
 * under the input, or a scrolling footer message. Most UI changes go through
 * MainThread.runOnMainThread because repository callbacks and timer ticks may arrive on other
 * threads.
 */
package com.member.ui.collect

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.core.common.utils.ToastUtils
import com.core.member.event.LoginEvent
import com.core.uikit.containers.BaseImmersiveFragment
import com.quararo.login.captcha.view.SecureCodeEditText
import com.member.databinding.CaptchaVerifyBinding
import app.event.EventBusHelper
import eventbus.EventSubscribe
import profile.MemberRepository
import app.log.SharedLogger
import app.log.LoggerFactory
import login.ColorResources
import app.login.StringResources
import navigation.DefaultNavigator
import router.Router
import taskqueue.MainThread
import text.isNullLiteral

class MemberVerifyCodeFragment : BaseImmersiveFragment() {

    companion object {
        private val TAG = javaClass.simpleName

        // Bundle Key Constant.
        private const val PARAMS_TYPE = "params_type"
        private const val PARAMS_EMAIL = "params_email"
        private const val PARAM_PHONE_AREA = "param_phone_area"
        private const val PARAM_PHONE = "param_phone"
        private const val PARAM_SHORT_NAME = "param_short_name"

        /**
         * A null type is stored as 1, which selects the email display. Null strings are stored
         * as-is, and onCreate later turns them into empty strings.
         */
        fun createInstance(
            type: Int?,
            email:String? = null,
            mPhoneArea: String? = null,
            mPhone: String? = null,
            mShortName:String? = null
        ): MemberVerifyCodeFragment {
            val flt = MemberVerifyCodeFragment()
            val start = Bundle()
            start.putInt(PARAMS_TYPE, type ?:1)
            start.putString(PARAMS_EMAIL, email)
            start.putString(PARAM_PHONE,mPhone)
            start.putString(PARAM_PHONE_AREA,mPhoneArea)
            start.putString(PARAM_SHORT_NAME,mShortName)
            flt.arguments = start
            return flt
        }
    }

    // 1 shows the email, any other value the phone number
    private var type: Int? = null
    private var email: String? = null
    private var mPhoneArea: String? = null
    private var mPhoneNumber: String? = null
    private var mShortName: String? = null
    private var mCountDownTimer: CountDownTimer? = null


    //View Binding
    private var binding: CaptchaVerifyBinding? = null

    /**
     * Assumes a code was already sent before this screen opened, so the resend link starts locked
     * and counting down. For example, with type 2, area "86" and phone "1234", the text shows "86
     * 1234".
     */
    private fun initView() {
        binding?.run {
            activity?.let { activity ->

                if (type != 1) {
                    submitText.text = activity.getString(StringResources.codeSentTo,"$mPhoneArea $mPhoneNumber")
                }else{
                    submitText.text= activity.getString(StringResources.codeSentTo,"$email")
                }
            }


            messageText.visibility = View.VISIBLE
            startCountDown()
            // Clears any footer error that is still there from an earlier attempt.
            binding?.footerText?.visibility = View.GONE
        }
    }

    /**
     * Called from onResume, so the keyboard opens each time the screen comes back to the front.
     */
    private fun requestFocus() {
        binding?.codeInput?.showSoftInput()
    }

    private fun initListener() {
        binding?.run {
            backButton.setOnClickListener {
                DefaultNavigator.goBack()
            }

            // Clicks only get through while messageText is enabled, which happens once the
            // countdown finishes. A successful send starts the lock again. A failure with a blank
            // error shows nothing but clears the loading view.
            messageText.setOnClickListener {


                setLoading(true)
                /**
                 *sendCodeToPhoneNumber & sendCodeToEmail
                 */
               MemberRepository.sendCaptcha(
                    type, email,mPhoneNumber,  mPhoneArea,mShortName,
                    success = { success, error ->
                        setLoading(false)
                        if (success) {

                            ToastUtils.showResToast(StringResources.codeResent)
                            startCountDown()
                        } else if (!error.isBlank()) {
                            ToastUtils.showTextToast(error)
                        }
                    })




            }

            codeInput.setOnInputListener(object : SecureCodeEditText.InputListener {
                // Any edit hides the inline error hint and puts the underline back to its normal
                // color, undoing what codeError set.
                override fun onInputChanged(code: String) {
                    LoggerFactory.getLogger().debug(TAG, "sendHintTv gone")
                    binding?.hintText?.visibility = View.GONE
                    val activity = activity ?: return
                    binding?.codeInput?.setUnderLineColor(
                        ContextCompat.getColor(
                            activity,
                            ColorResources.underlineNormal
                        )
                    )
                }

                // Waits 500 ms on the main thread before submitting, so the last typed digit stays
                // visible before the loading view covers it.
                override fun onSuccess(code: String) {
                    MainThread.runOnMainThread(500L) {
                        submit(code)
                    }
                }
            })
        }
    }

    /**
     * Posts to the main thread so repository callbacks can call it from any thread.
     */
    private fun setLoading(loading: Boolean) {
        MainThread.runOnMainThread {
            if (loading) {
                binding?.loadingView?.show()
            } else {
                binding?.loadingView?.hide()
            }
        }
    }

    private fun startCountDown() {
        MainThread.runOnMainThread {
            LoggerFactory.getLogger().info(TAG, "startCountDown ::")
            // Cancels any timer that is still running, so a resend never leaves two timers writing
            // to messageText.
            mCountDownTimer?.cancel()

            // Runs for 60 seconds and ticks about once a second. Cancelling in onDestroy stops
            // callbacks from reaching a destroyed fragment.
            mCountDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
                override fun onFinish() {
                    MainThread.runOnMainThread {
                        binding?.messageText?.isEnabled = true
                        activity?.let {
                            binding?.messageText?.text =
                                it.getString(StringResources.resendCode)
                        }
                        binding?.messageText?.setTextColor(Color.parseColor("#373AFF"))
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    MainThread.runOnMainThread {
                        // show the remaining seconds of the count down
                        activity?.let {
                            // Whole seconds are found by integer division. For example, 45300 ms
                            // left becomes "45s", with a trailing space added after the formatted
                            // string.
                            binding?.messageText?.text = it.getString(
                                StringResources.resendCountdown,
                                "${millisUntilFinished / 1000}s"
                            ) + " "
                        }
                        binding?.messageText?.setTextColor(Color.parseColor("#3B374E"))
                    }
                }
            }
            mCountDownTimer?.start()
            // Disabled right after starting. onFinish is the only place that turns it back on.
            binding?.messageText?.isEnabled = false
        }
    }

    /**
     * The two callbacks lead to different error displays. An error reported through success
     * (false) shows as a hint under the input. A failure shows as a marquee footer. A false result
     * with a blank error only hides the loading view.
     */
    private fun submit(code: String) {
        LoggerFactory.getLogger().info(TAG, "submit :: code = $code")
        setLoading(true)
        MemberRepository.login(type, email,mPhoneNumber,  mPhoneArea,code,mShortName, success = { success, error ->
            MainThread.runOnMainThread {
                setLoading(false)
                if (success) {
                    goNext()
                } else if (!error.isBlank()) {
                    codeError(error)
                }
            }
        }, failure = { errorMessage ->
            MainThread.runOnMainThread {
                setLoading(false)
                errorHint(errorMessage)
            }
        })

    }

    /**
     * Hides the footer error before leaving for the "/home" route.
     */
    private fun goNext() {
        MainThread.runOnMainThread {
            LoggerFactory.getLogger().info(TAG, "goNext ::")
            binding?.footerText?.visibility = View.GONE
            Router.navigate("/home")

        }
    }

    /**
     * Has no main-thread post of its own; its only caller, submit's failure branch, already runs
     * it on the main thread.
     */
    private fun errorHint(shortMessage: String?) {
        // Leaves the footer unchanged when the message counts as a null literal.
        if (shortMessage.isNullLiteral()) {
            return
        }
        binding?.let {

            it.footerText?.let {
                it.visibility = View.VISIBLE
                it.text = shortMessage
                // A marquee scrolls only while its TextView is selected or focused, so selection,
                // single-line mode and focusability are all set together.
                it.isSelected = true
                it.isSingleLine = true
                it.ellipsize = TextUtils.TruncateAt.MARQUEE
                it.isFocusable = true
                it.isFocusableInTouchMode = true
            }


        }

    }

    /**
     * Hides the footer so only one error area shows at a time. The error underline stays until the
     * next input change resets it.
     */
    private fun codeError(message: String?) {
        MainThread.runOnMainThread {
            LoggerFactory.getLogger().debug(TAG, "sendHintTv visible")
            binding?.footerText?.visibility = View.GONE
            binding?.hintText?.visibility = View.VISIBLE
            binding?.hintText?.text = message
            // Without an attached activity, the color cannot be resolved, so the hint text is
            // shown but the underline keeps its current color.
            val activity = activity ?: return@runOnMainThread
            binding?.codeInput?.setUnderLineColor(
                ContextCompat.getColor(
                    activity,
                    ColorResources.underlineError
                )
            )
        }
    }


    //<editor-fold desc="LifeCycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        setLightStatus(true)
        // The default of 1 also applies when the key is missing, matching createInstance.
        type = arguments?.getInt(PARAMS_TYPE,1)
        val extras = arguments
        // The `?: ""` fallbacks make the text fields empty rather than null once onCreate has run.
        email = extras?.getString(PARAMS_EMAIL) ?: ""
        mPhoneArea = extras?.getString(PARAM_PHONE_AREA) ?: ""
        mPhoneNumber = extras?.getString(PARAM_PHONE) ?: ""
        mShortName = extras?.getString(PARAM_SHORT_NAME) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view re-creation. So initView, with its countdown, and
        // initListener run only on the first onCreateView of this fragment instance.
        if (binding == null) {
            binding = CaptchaVerifyBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return binding?.root
    }

    /**
     * Unregisters from the event bus registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        mCountDownTimer?.cancel()
    }

    @EventSubscribe
    fun onLoginEvent(event: LoginEvent) {
        SharedLogger.warn(TAG, "onLoginEvent :: event = $event")
        binding?.codeInput?.hindSoftInput()
    }

    override fun onResume() {
        super.onResume()
        requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.let {
            // Moves the container below the status bar by setting its top padding to the system
            // window top inset, or 0 when it cannot be read. The other padding values keep their
            // current values.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, windowInsets ->
                LoggerFactory.getLogger()
                    .info(TAG, "onStart :: consume windows insets : inset = $windowInsets")
                binding?.container?.let { container ->
                    container.setPadding(
                        container.paddingLeft,
                        (windowInsets.toWindowInsets()?.systemWindowInsetTop ?: 0),
                        container.paddingRight,
                        container.paddingBottom
                    )
                }
                // consume the insets so that no child views receive them
                WindowInsetsCompat.CONSUMED
            }
        }
    }

}
