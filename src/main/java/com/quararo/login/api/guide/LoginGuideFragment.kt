package com.quararo.login.api.guide

import app.session.UserManager
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import auth.AuthProvider
import auth.AuthScene
import auth.DeviceAuthRepository
import com.core.common.bean.login.DeviceAuthSwitchBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.SdkAccountInfo
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.member.event.InitAdjustEvent
import com.core.member.event.LoginEvent
import com.core.uikit.containers.BaseImmersiveFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.view.UiKitHrefTextView.Href
import com.quararo.login.captcha.input.PhoneInputFragment
import com.quararo.login.register.register.RegisterBirthdayFragment
import com.quararo.login.register.register.RegisterNicknameFragment
import appconfig.AppConfig
import com.quararo.login.api.databinding.LoadingCardBinding
import app.event.EventBusHelper
import login.GoogleLoginService
import app.login.LoginLogger
import app.login.LoginManager
import app.login.StringResources
import navigation.DefaultNavigator
import presenter.RegisterPresenter
import presenter.RegisterView
import router.Router
import storage.ConfigStore
import taskqueue.MainThread
import text.isNullLiteral
import app.analytics.SensorsTracker
import app.util.LanguageHelper
import app.login.verify.VerifyListener

/**
 * 登录引导页：展示各登录入口，并把用户的点击交给 Presenter 处理。
 */
class LoginGuideFragment : BaseImmersiveFragment(), LoginGuideView, RegisterView {
    internal var binding: LoadingCardBinding? = null
    private var registerPresenter: RegisterPresenter? = null
    private var presenter: LoginGuidePresenter = LoginGuidePresenter(this, DeviceAuthRepository())
    private var isFromSignIn = false
    private var mCountDownTimer: CountDownTimer? = null
    private var isFacebook = false
    private var isFirstSignIn = false
    private var mAction: AuthScene = AuthScene.LOGIN
    private val appTerms = LinkedHashSet<Href>()

    companion object {
        private val TAG: String = LoginGuideFragment::class.java.simpleName

        private const val IS_FROM_SIGN_IN = "isFromSignIn"
        private const val PARAM_FIRST_SIGN_IN = "param_first_sign_in"

        @JvmStatic
        fun newInstance(isFromSignIn: Boolean, isFirst: Boolean): LoginGuideFragment {
            return create(isFromSignIn, isFirst)
        }

        // Flags that are not passed default to false, and onCreate also reads a missing argument
        // as false.
        fun create(isFromSignIn: Boolean = false, isFirst: Boolean = false): LoginGuideFragment {
            val f = LoginGuideFragment()
            val args = Bundle()
            args.putBoolean(IS_FROM_SIGN_IN, isFromSignIn)
            args.putBoolean(PARAM_FIRST_SIGN_IN, isFirst)
            f.arguments = args
            return f
        }
    }

    private var listener: VerifyListener = object : VerifyListener {
        override fun onVerified(
            success: Boolean,
            bean: LoginBean?,
            type: AuthProvider,
            action: AuthScene
        ) {
            LoginLogger.logger.e(
                TAG,
                "onVerified :: success = " + success + ", data = " + bean + ", type = " + type
            )
            presenter.onVerifiedResult(success, bean, type, action)
            MainThread.runOnMainThread { binding?.loadingView?.hide() }
        }
    }

    /**
     * In the sign-in flow the scene is AUTH_BIND and the remote config is never loaded, so
     * showGuestLogin is not driven from here and the page view is reported at once with is_guest
     * false. Otherwise the scene is LOGIN and the page view waits for the config result in
     * showGuestLogin.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            GoogleLoginService.initialize(it, LoginManager.config.clientConfig)
        }
        isFromSignIn = arguments?.getBoolean(IS_FROM_SIGN_IN) ?: false
        isFirstSignIn = arguments?.getBoolean(PARAM_FIRST_SIGN_IN) ?: false
        mAction = if (!isFromSignIn) {
            presenter.loadConfig()

            AuthScene.LOGIN
        } else {
            trackPageView(false)

            AuthScene.AUTH_BIND
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoginLogger.logger.e(TAG, "onCreateView")
        // The binding lives until onDestroy rather than onDestroyView, so a view recreated from
        // the back stack reuses the same binding. initView and the RegisterPresenter therefore run
        // only once per fragment instance, and the listeners are not attached twice.
        if (binding == null) {
            binding = LoadingCardBinding.inflate(inflater, container, false)
            registerPresenter = RegisterPresenter(this)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending auto guest login from firing after the fragment is gone.
        mCountDownTimer?.cancel()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        LoginLogger.logger.e(TAG, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        LoginLogger.logger.e(TAG, "onResume")
        setLightStatus(AppContextHolder.isLightMode())
        binding?.svgaImage?.setmLoops(-1)
        binding?.svgaImage?.showEffect("login_bg.svga")
    }


    private fun initView() {
        val mContext = context
        if (mContext != null) {
            // LinkedHashSet keeps insertion order, so the agreement fills the first "{}"
            // placeholder and the privacy policy fills the second.
            appTerms.add(
                Href(
                    mContext.getString(StringResources.user_service_agreement),
                    AppConfig.getCurrentConfig().privacyConstant.serviceAgreement + "?lang=" + LanguageHelper.appLanguage
                )
            )
            appTerms.add(
                Href(
                    mContext.getString(StringResources.user_privacy_policy),
                    AppConfig.getCurrentConfig().privacyConstant.privacyAgreement + "?lang=" + LanguageHelper.appLanguage
                )
            )
            // The two "{}" arguments are kept as literal placeholders for setTemplate to replace
            // with the links.
            val agreeText = String.format(
                mContext.getString(StringResources.use_info),
                "{}",
                "{}"
            )
            if (binding != null && binding?.hrefText != null) {
                binding?.hrefText?.setTemplate(agreeText, *appTerms.toTypedArray())
            }
        }
        // The hint next to an entry is shown only when it matches the login type returned by
        // UserManager.getLoginType.
        if (UserManager.getLoginType() == AuthProvider.GOOGLE.value) {
            binding?.priceText?.visibility = View.VISIBLE
        } else {
            binding?.priceText?.visibility = View.GONE
        }
        binding?.subtitleText?.visibility = View.GONE
        binding?.noteText?.visibility = View.GONE
        binding?.actionText?.visibility = View.GONE

        // 曝光埋点：附加到窗口时若可见则上报
        binding?.middleLayout?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (v.visibility == View.VISIBLE) {
                    trackElementExpose("google", "谷歌登录")
                }
            }
            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        binding?.bottomLayout?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (v.visibility == View.VISIBLE) {
                    trackElementExpose("guest_login", "游客登录")
                }
            }
            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        binding?.footerLayout?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (v.visibility == View.VISIBLE) {
                    trackElementExpose("phone", "手机登录")
                }
            }
            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        binding?.bodyLayout?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (v.visibility == View.VISIBLE) {
                    trackElementExpose("other_login_options", "其他登录选项")
                }
            }
            override fun onViewDetachedFromWindow(v: View) {
            }
        })

        binding?.hrefText?.setOnHrefClickListener(HrefClickHandler())

        // FB 登录点击事件
        binding?.topLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // facebook_auth_switch 为 "on" 时
                if (isFacebook) {
                    binding?.loadingView?.hide()
                    trackLogin("facebook", "FB登录")

                } else {
                    // 否则走 Fakebook 登录
                    binding?.loadingView?.show()
                    presenter.fakebookLogin(listener, mAction) { binding?.loadingView?.hide() }
                    trackLogin("fakebook", "假FB登录")
                }
            }
        })

        // --- 1. 谷歌登录点击事件 ---
        binding?.middleLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                this@LoginGuideFragment.mContext?.let { ctx ->
                    if (GoogleLoginService.isGooglePlayServicesAvailable(ctx)) {
                        // 加上 loading，表示请求准备中
                        binding?.loadingView?.show()
                        GoogleLoginService.login(ctx) { isSuccess, info ->
                            // 切回主线程处理登录结果
                            MainThread.runOnMainThread {
                                doGoogleAuth(ctx, isSuccess, info)
                            }
                        }
                    } else {
                        binding?.loadingView?.hide()
                        errorHint(ctx.getString(StringResources.google_play_not_install))
                    }
                }
                trackLogin("google", "谷歌登录")
            }
        })

        // --- 2. 游客登录事件 ---
        binding?.bottomLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The countdown is cancelled first so a manual guest login cannot be followed by
                // the automatic one. Source 0 marks a manual login, while startAutoLogin passes 1.
                mCountDownTimer?.cancel()
                binding?.titleText?.visibility = View.GONE
                binding?.loadingView?.show()
                presenter.guestLogin(0, listener) { binding?.loadingView?.hide() }
                trackLogin("guest_login", "游客登录")
            }
        })

        // --- 3. 手机登录事件 ---
        binding?.footerLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Entry points hide titleText so that an earlier error banner does not stay on
                // screen.
                binding?.titleText?.visibility = View.GONE
                DefaultNavigator.navigate(
                    PhoneInputFragment.create(
                        listener,
                        mAction,
                        ""
                    )
                )

                trackLogin("phone", "手机登录")
            }
        })

        // --- 4. 其他登录选项点击事件：展开手机登录入口 ---
        binding?.bodyLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // This replaces the "other options" entry with the phone entry. Exposure is
                // tracked by hand because the attach listener does not fire on a visibility
                // change.
                binding?.bodyLayout?.visibility = View.GONE
                binding?.footerLayout?.visibility = View.VISIBLE
                trackElementExpose("phone", "手机登录")
                if (UserManager.getLoginType() == AuthProvider.CAPTCHA.value) {
                    binding?.actionText?.visibility = View.VISIBLE
                } else {
                    binding?.actionText?.visibility = View.GONE
                }
            }
        })

        // 打开调试配置页
        binding?.badgeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                Router.navigate("/dev/config")
            }
        })
        // The close button only exists in the sign-in flow, and it clears the whole navigation
        // back stack.
        binding?.iconOne?.visibility = if (isFromSignIn) View.VISIBLE else View.GONE
        binding?.iconOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                DefaultNavigator.clearBackStack()
            }
        })
        binding?.titleText?.visibility = View.GONE
    }

    override fun goBindPhone() {
        binding?.titleText?.visibility = View.GONE
        Router.navigate("login/captcha")
    }

    override fun goBind(data: LoginBean) {
    }

    /**
     * -1 时立即自动游客登录，否则倒计时结束后自动游客登录
     */
    private fun startAutoLogin(delayTime: Int) {
        if (delayTime == -1) {
            binding?.loadingView?.show()
            presenter.guestLogin(1, listener) { binding?.loadingView?.hide() }
            return
        }
        // For example, a delay of 5 gives a 5000 ms timer with 1000 ms ticks. Only onFinish acts.
        mCountDownTimer =
            object : CountDownTimer(delayTime * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    binding?.loadingView?.show()
                    presenter.guestLogin(1, listener) { binding?.loadingView?.hide() }
                }
            }
        mCountDownTimer?.start()
    }

    // 处理 Google 登录返回的结果
    internal fun doGoogleAuth(context: Context, isSuccess: Boolean, info: SdkAccountInfo?) {
        binding?.titleText?.visibility = View.GONE
        // The loading view is hidden before the presenter call, and the completion callback hides
        // it again.
        binding?.loadingView?.hide()
        if (isSuccess) {
            presenter.googleLogin(info, listener, mAction) {
                binding?.loadingView?.hide()
            }
        } else {
            info?.errorMsg?.let {
                // A failure whose message contains "cancel" shows a short toast instead of the
                // error banner. A null message shows nothing.
                if (it.contains("cancel")) {
                    ToastUtils.showTextToast(AppContextHolder.context.getString(StringResources.login_cancelled))
                } else {
                    errorHint(it)
                }
            }
        }
    }


    override fun setLoading(show: Boolean) {
    }

    /**
     * These events use the same title pair that getName and getCnTitle return, so all events on
     * this page are grouped under login_page.
     */
    private fun trackElementExpose(elementContent: String, elementContentCn: String) {
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(
            AnalyticsEvent("app_element_expose")
                .putString(
                    "\$title",
                    "login_page"
                )
                .putString("title_cn", "默认登录页")
                .putString("\$element_content", elementContent)
                .putString("element_content_cn", elementContentCn)
        )
    }

    private fun trackLogin(elementContent: String, elementContentCn: String) {
        val event = AnalyticsEvent("AppClickEvent")
        event.putString(
            "\$title",
            "login_page"
        )
        event.putString("title_cn", "默认登录页")
        event.putString("\$element_content", elementContent)
        event.putString("element_content_cn", elementContentCn)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(event)
    }

    private fun trackPageView(isGuest: Boolean) {
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", false)
        event.putString(
            "\$title",
            "login_page"
        )
        event.putString("title_cn", "默认登录页")
        event.putBoolean("is_guest", isGuest)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(event)
    }

    private fun upAdjustEEA(eeaBean: DeviceAuthSwitchBean.EeaDmaBean?) {
        // A missing EEA bean still posts InitAdjustEvent, with an empty EEA flag. When show_alert
        // is true, the dialog is shown instead of posting the event here.
        if (eeaBean != null) {
            if (eeaBean.show_alert == true) {
                DefaultNavigator.showDialog(
                    LoginProtocolDialog.create(if (eeaBean.is_eea_user == true) "1" else "0")
                )
            } else {
                EventBusHelper.post(InitAdjustEvent(if (eeaBean.is_eea_user == true) "1" else "0", "1", "1"))
            }
        } else {
            EventBusHelper.post(InitAdjustEvent("", "1", "1"))
        }
    }

    /**
     * 在顶部提示栏中滚动显示错误信息。
     */
    override fun errorHint(errorHint: String) {
        // Strings that isNullLiteral treats as null are dropped rather than shown.
        if (errorHint.isNullLiteral()) return
        binding?.titleText?.apply {
            visibility = View.VISIBLE
            text = errorHint
            // 跑马灯效果
            isSelected = true
            isSingleLine = true
            ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    private class HrefClickHandler : (Href) -> Unit {
        override fun invoke(href: Href) {
            Router.navigateWithParams(
                "/webview",
                "url" to href.link
            )
        }
    }

    override fun refreshPhoneNumberView(s: String, isLogin: Boolean) {
    }
    override fun refreshLoginView(s: String, isLogin: Boolean) {
    }

    override fun showGuestLogin(bean: DeviceAuthSwitchBean?) {
        // The FB entry is shown when either switch is "on", but isFacebook only follows the real
        // FB switch. The click handler in topLayout uses it to choose between the two paths.
        isFacebook = bean?.facebook_auth_switch == "on"

        // FB 或假 FB 任一开关打开时显示 FB 入口
        if (bean?.facebook_auth_switch == "on" || bean?.fakebook_auth_switch == "on") {
            binding?.topLayout?.visibility = View.VISIBLE
            if (UserManager.getLoginType() == AuthProvider.FACEBOOK.value) {
                binding?.subtitleText?.visibility = View.VISIBLE
            }
        } else {
            binding?.topLayout?.visibility = View.GONE
            binding?.subtitleText?.visibility = View.GONE
        }

        // 游客登录开关及首次进入时的自动登录
        val switchOn = bean?.device_auth_switch == "on"
        val autoSeconds = bean?.auto_device_seconds ?: 0

        if (switchOn) {
            trackElementExpose("guest_login", "游客登录")
            binding?.bottomLayout?.visibility = View.VISIBLE
            if (UserManager.getLoginType() == AuthProvider.DEVICE.value) {
                binding?.noteText?.visibility = View.VISIBLE
            }
            // Auto guest login only happens on a first sign-in. A value of -1 logs in immediately,
            // a positive value waits that many seconds, and 0 or a missing value (which defaults
            // to 0) turns it off.
            if (isFirstSignIn && (autoSeconds == -1 || autoSeconds > 0)) {
                startAutoLogin(autoSeconds)
            }
        } else {
            binding?.bottomLayout?.visibility = View.GONE
            binding?.noteText?.visibility = View.GONE
        }

        // 上报埋点
        trackPageView(switchOn)

        // 首次时处理 Adjust EEA 标识
        if (ConfigStore.instance.getBoolean("pre_local_adjust_eea", true)) {
            ConfigStore.instance.putBoolean("pre_local_adjust_eea", false)
            upAdjustEEA(bean?.eea_dma)
        }
    }

    override fun registerFail(msg: String?) {
        context?.let {
            // msg is appended as is, so a null msg appears as the text "null".
            errorHint(it.getString(StringResources.register_failed) + msg)
        }
    }

    override fun startRegister(register: LoginBean) {
        binding?.titleText?.visibility = View.GONE
        // The wizard: nickname, birthday, sex; a Facebook login brings its nickname and starts at the birthday.
        DefaultNavigator.navigate(if (register.type == LoginBean.LoginType.FACEBOOK)
            RegisterBirthdayFragment.newInstance(register.auth_id ?: "", register.nickname ?: "", register)
        else RegisterNicknameFragment.newInstance(register.auth_id ?: "", null, null, register))
    }

    override fun registerSuccess(member: Member?) {
        // The id and token are stored before saveMember and the LoginEvent, so subscribers to the
        // event already see them.
        LoginLogger.logger.e(TAG, "registerSuccess")
        UserManager.setMemberId(member?.id)
        UserManager.setToken(member?.token)
        UserManager.getInstance().saveMember(member)
        EventBusHelper.post(LoginEvent(member))
    }

    override fun getCnTitle(): String {
        return "默认登录页"
    }

    override fun getName(): String {
        return "login_page"
    }

    override fun loginResult(isLogin: Boolean, nickName: String?) {
        binding?.loadingView?.hide()
    }

    override fun loginSuccess() {
    }
}
