/*
 * Screen for entering the verification code that was sent to a phone number. newInstance stores
 * the phone data and the auth scene in the arguments bundle, and onCreate reads them back into
 * fields. onCreateView builds the views once, shows the target number and starts a 60-second
 * resend countdown. When the code input reports a complete code, submit asks the LoginPresenter to
 * log in. The presenter answers through the LoginView overrides, which post their UI changes via
 * MainThread, and goNext passes the result to the VerifyListener.
 */
package com.quararo.login.captcha.verify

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
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import com.quararo.login.api.databinding.CaptchaVerifyBinding
import app.event.EventBusHelper
import app.log.SharedLogger
import res.ColorResources
import app.login.StringResources
import app.login.verify.VerifyListener
import auth.AuthProvider
import auth.AuthScene
import analytics.AnalyticsEvent
import com.core.common.bean.login.LoginBean
import com.core.member.event.LoginEvent
import com.core.uikit.containers.BaseImmersiveFragment
import com.quararo.login.captcha.view.SecureCodeEditText
import eventbus.EventSubscribe
import login.captcha.CaptchaFeature
import login.PhoneAuthServiceImpl
import login.LoginContract
import login.LoginPresenter
import login.LoginView
import navigation.DefaultNavigator
import taskqueue.MainThread
import text.isNullLiteral

/**
 * 验证码验证 Fragment
 */
class CaptchaVerifyFragment : BaseImmersiveFragment(), LoginView {
    private val TAG = CaptchaVerifyFragment::class.java.simpleName

    /**
     * Survives view teardown: onCreateView inflates only while this is null, so a later call
     * reuses the same views and does not run initView or initListener again.
     */
    internal var binding: CaptchaVerifyBinding? = null

    /**
     * These four are filled from the arguments in onCreate and fall back to an empty string when a
     * key is absent.
     */
    private var mPhoneNumber: String = ""
    private var mPhoneArea: String = ""
    private var mShortName: String = ""
    private var mAuthId: String = ""
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Starts as LOGIN until onCreate replaces it with AuthScene.fromValue of the stored string.
     */
    private var mAction = AuthScene.LOGIN

    private var verifyListener: VerifyListener? = null
    /**
     * Built with this fragment as its view, so its results come back through codeError, errorHint,
     * goNext, setLoading and startCountDown.
     */
    private var presenter: LoginContract = LoginPresenter(this, PhoneAuthServiceImpl())

    companion object {
        private const val PARAM_PHONE_AREA = "param_phone_area"
        private const val PARAM_PHONE = "param_phone"
        private const val PARAM_SHORT_NAME = "param_short_name"
        private const val PARAM_AUTH_ID = "param_auth_id"
        private const val PARAM_ACTION = "param_action"

        @JvmStatic
        fun newInstance(
            listener: VerifyListener?,
            phoneArea: String,
            phone: String,
            shortName: String,
            action: AuthScene,
            authId: String
        ): CaptchaVerifyFragment {
            val captchaVerifyFragment = CaptchaVerifyFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_PHONE, phone)
            // The scene is stored as its value string and turned back into an AuthScene in
            // onCreate.
            bundle.putString(PARAM_ACTION, action.value)
            bundle.putString(PARAM_AUTH_ID, authId)
            bundle.putString(PARAM_PHONE_AREA, phoneArea)
            bundle.putString(PARAM_SHORT_NAME, shortName)
            captchaVerifyFragment.arguments = bundle
            // Only the strings go into the bundle; the listener is held in a plain field.
            captchaVerifyFragment.setListener(listener)
            return captchaVerifyFragment
        }
    }

    private fun initListener() {
        binding?.backButton?.setOnClickListener {
            // Clears the navigator's whole back stack rather than popping only this page.
            DefaultNavigator.clearBackStack()
        }
        binding?.resendButton?.setOnClickListener {
            // Resends with the same area, number, short name and scene that were used to log in.
            presenter.resendCaptcha(mPhoneArea, mPhoneNumber, mShortName, mAction)
        }
        binding?.codeInput?.setOnInputListener(object : SecureCodeEditText.InputListener {
            override fun onInputChanged(code: String) {
                CaptchaFeature.getFeature().debug(TAG, "sendHintTv gone")
                // Any edit hides the message that codeError showed and restores the default
                // underline colour.
                binding?.sendHintTv?.visibility = View.GONE
                activity?.let {
                    binding?.codeInput?.setUnderLineColor(
                        ContextCompat.getColor(
                            it,
                            ColorResources.underlineDefault
                        )
                    )
                }
            }

            override fun onSuccess(code: String) {
                // A complete code is handed to MainThread.runOnMainThread with 500L before submit
                // runs.
                MainThread.runOnMainThread(500L) {
                    submit(code)
                }
            }
        })
    }

    private fun initView() {
        activity?.let {
            // Area and number are shown with a space between them, for example "+1" and "5550100"
            // give "+1 5550100".
            binding?.phoneText?.text =
                it.getString(StringResources.codeSentTo, "$mPhoneArea $mPhoneNumber")
        }
        // Made visible here, but startCountDown disables it until the timer finishes.
        binding?.resendButton?.visibility = View.VISIBLE
        // 验证码立即进行倒计时
        startCountDown()
        binding?.errorHintTv?.visibility = View.GONE
    }

    /**
     * 立即获取焦点
     */
    private fun requestFocus() {
        binding?.codeInput?.showSoftInput()
    }

    internal fun submit(code: String) {
        CaptchaFeature.getFeature().info(TAG, "submit ::")
        // Unlike the display text, area and number are joined with no separator, so "+1" and
        // "5550100" become "+15550100". resendCaptcha receives them as separate values instead.
        presenter.login(mPhoneArea + mPhoneNumber, code, mAction)
    }

    fun clearInput() {
        // Posted to the main thread so the presenter can call it from any thread.
        MainThread.runOnMainThread {
            binding?.codeInput?.clearCode()
        }
    }

    override fun getName(): String = "fill_verification_code_page"

    override fun getCnTitle(): String = "填写验证码页"

    override fun codeError(error: String) {
        MainThread.runOnMainThread {
            clearInput() // the wrong code's digits go, so a new code can be typed (before the hint: clearing resets it)
            CaptchaFeature.getFeature().debug(TAG, "sendHintTv visible")
            // errorHintTv and sendHintTv are never shown together. A wrong code uses sendHintTv
            // and the error underline colour.
            binding?.errorHintTv?.visibility = View.GONE
            binding?.sendHintTv?.visibility = View.VISIBLE
            binding?.sendHintTv?.text = error
            activity?.let {
                binding?.codeInput?.setUnderLineColor(
                    ContextCompat.getColor(
                        it,
                        ColorResources.underlineError
                    )
                )
            }
        }
    }

    override fun errorHint(errorMessage: String) {
        // A message that isNullLiteral flags is dropped without touching the view.
        if (errorMessage.isNullLiteral()) {
            return
        }
        MainThread.runOnMainThread {
            binding?.errorHintTv?.run {
                // The marquee only scrolls while the view is selected, single-line and focusable,
                // so all of these are set together.
                visibility = View.VISIBLE
                text = errorMessage
                isSelected = true
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.MARQUEE
                isFocusable = true
                isFocusableInTouchMode = true
            }
        }
    }

    override fun goNext(data: LoginBean) {
        MainThread.runOnMainThread {
            CaptchaFeature.getFeature().info(TAG, "goNext ::")
            binding?.errorHintTv?.visibility = View.GONE
            // This reports success with the CAPTCHA provider and the current scene. If no listener
            // was set, nothing happens.
            verifyListener?.onVerified(true, data, AuthProvider.CAPTCHA, mAction)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registration is tied to the fragment's lifetime, not its view, and is undone in
        // onDestroy.
        EventBusHelper.register(this)
        mAction = AuthScene.fromValue(arguments?.getString(PARAM_ACTION))
        mPhoneNumber = arguments?.getString(PARAM_PHONE) ?: ""
        mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
        mPhoneArea = arguments?.getString(PARAM_PHONE_AREA) ?: ""
        mShortName = arguments?.getString(PARAM_SHORT_NAME) ?: ""
        setLightStatus(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = CaptchaVerifyBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // Cancels the timer so onTick and onFinish stop updating the button after destroy.
        mCountDownTimer?.cancel()
    }

    @EventSubscribe
    fun onLoginEvent(event: LoginEvent) {
        SharedLogger.warn(TAG, "onLoginEvent :: event = $event")
        // Any LoginEvent hides the keyboard of the code input.
        binding?.codeInput?.hindSoftInput()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is opened for the code input on every resume, not just the first.
        requestFocus()
        AnalyticsEvent("page_view").apply {
            // The backslash escapes Kotlin's string template, so the key really begins with a
            // dollar sign.
            putBoolean("\$is_login_id", false)
            putString("\$title", "fill_verification_code_page")
            putString("title_cn", "填写验证码页")
            // The event is sent only if a SensorsTracker service is found; otherwise it is
            // skipped.
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, inset ->
                CaptchaFeature.getFeature()
                    .info(TAG, "onStart :: consume windows insets : inset = $inset")
                binding?.contentView?.apply {
                    // Only the top padding changes, taking the system window's top inset (0 if
                    // toWindowInsets gives null). Returning CONSUMED stops child views from
                    // receiving the insets.
                    setPadding(paddingLeft, inset.toWindowInsets()?.systemWindowInsetTop ?: 0, paddingRight, paddingBottom)
                }
                return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
            }
        }
    }

    fun setListener(listener: VerifyListener?) {
        verifyListener = listener
    }

    override fun setLoading(loading: Boolean) {
        MainThread.runOnMainThread {
            if (loading) {
                binding?.loadingView?.show()
            } else {
                binding?.loadingView?.hide()
            }
        }
    }

    override fun startCountDown() {
        MainThread.runOnMainThread {
            CaptchaFeature.getFeature().info(TAG, "startCountDown ::")
            // The earlier timer is cancelled first, so a resend restarts the count and two timers
            // never run at once.
            mCountDownTimer?.cancel()
            // 60000 ms in total with a tick every 1000 ms. The text shows whole seconds rounded
            // down, for example 59999 ms gives "59s".
            mCountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onFinish() {
                    MainThread.runOnMainThread {
                        binding?.resendButton?.isEnabled = true
                        activity?.let {
                            binding?.resendButton?.text =
                                it.getString(StringResources.resend)
                        }
                        // Colour used once resend is available again; onTick uses a different
                        // colour while counting.
                        binding?.resendButton?.setTextColor(Color.parseColor("#373AFF"))
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    MainThread.runOnMainThread {
                        activity?.let {
                            binding?.resendButton?.text =
                                it.getString(
                                    StringResources.resendCountdown,
                                    "${millisUntilFinished / 1000}s"
                                ) + " "
                        }
                        binding?.resendButton?.setTextColor(Color.parseColor("#3B374E"))
                    }
                }
            }
            mCountDownTimer?.start()
            // The button is disabled for the whole countdown and only onFinish enables it again.
            binding?.resendButton?.isEnabled = false
        }
    }
}
