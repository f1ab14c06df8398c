/*
 * Shows a full-screen bottom dialog with three login choices: Facebook on the left, Google in the
 * center and guest (device) on the right. It also shows the error text passed in and marks the
 * provider used last time. newInstance packs the arguments, and onCreate unpacks them. For the
 * LOGIN scene, onCreate asks the presenter for the switch config, and showGuestLogin then shows or
 * hides the left and right buttons. Each button shows the progress view and starts a presenter
 * login with the shared listener. That listener hands the verify result back to the presenter and
 * hides the progress view. loginSuccess and registerSuccess close the dialog through exit.
 */
package com.quararo.login.api.guide

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralnevan.core.ApmService
import com.core.common.bean.login.DeviceAuthSwitchBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.SdkAccountInfo
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.member.event.LoginEvent
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import login.R
import app.login.LoginManager
import app.login.LoginLogger
import app.login.verify.VerifyListener
import com.quararo.login.api.databinding.StateViewBinding
import app.util.ContextUtils
import app.util.ScreenUtils
import app.event.EventBusHelper
import auth.DeviceAuthRepository
import auth.AuthProvider
import auth.AuthScene
import login.GoogleLoginService
import presenter.RegisterPresenter
import presenter.RegisterView
import taskqueue.MainThread
import text.isNullLiteral
import app.session.UserManager

class LoginGuideDialog : BaseBottomDialogFragment(), LoginGuideView, RegisterView {
    private var binding: StateViewBinding? = null
    private var registerPresenter: RegisterPresenter? = null
    /**
     * Built when the fragment is constructed, so it already exists when onCreate calls loadConfig
     * and when any button is clicked.
     */
    private val presenter: LoginGuidePresenter =
        LoginGuidePresenter(this, DeviceAuthRepository())
    private var mAction: AuthScene = AuthScene.LOGIN
    /**
     * Set only in showGuestLogin. While it is true, the left button only tracks the click and
     * hides progress; while it is false, the left button starts fakebookLogin.
     */
    private var isFacebook = false

    companion object {
        private const val PARAM_ACTION = "param_action"

        private val TAG = LoginGuideDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(errorMessage: String, phoneNumber: String, action: AuthScene): LoginGuideDialog {
            val dialog = LoginGuideDialog()
            val args = Bundle()
            args.putString("err_msg", errorMessage)
            args.putString("phone_number", phoneNumber)
            args.putString(PARAM_ACTION, action.value)
            dialog.arguments = args
            return dialog
        }
    }

    private var errMsg: String? = null
    private var phoneNumber: String? = null
    /**
     * Set in onAttach and never reset here; exit needs it, so the dialog is never dismissed before
     * onAttach has run.
     */
    private var isAttached: Boolean = false

    /**
     * One listener serves the Facebook, Google and guest paths. The presenter call runs on
     * whatever thread calls onVerified, but hiding progress is always posted to the main thread.
     */
    private val listener: VerifyListener = object : VerifyListener {
        override fun onVerified(
            success: Boolean,
            data: LoginBean?,
            type: AuthProvider,
            action: AuthScene
        ) {
            LoginLogger.logger.e(
                TAG,
                "onVerified :: success = $success, data = $data, type = $type"
            )
            presenter.onVerifiedResult(success, data, type, action)
            MainThread.runOnMainThread {
                binding?.progressView?.hide()
            }

        }

    }

    override fun goBind(data: LoginBean) {
    }

    override fun goBindPhone() {

    }

    override fun errorHint(errorHint: String) {
        // Strings that isNullLiteral flags produce no toast.
        if (isNullLiteral(errorHint)) {
            return
        }
        ToastUtils.showTextToastDefault(errorHint)
    }

    override fun loginSuccess() {
        exit()
    }


    override fun registerFail(e: String?) {
        // Nothing is shown when the fragment has no context.
        context?.apply {
            errorHint(this.getString(R.string.register_failed) + e)
        }
    }

    override fun registerSuccess(member: Member?) {
        LoginLogger.logger.e(
            TAG,
            "registerSuccess"
        )
        // The id, token and member are saved before LoginEvent is posted, so anything that handles
        // the event can already read them from UserManager.
        UserManager.saveUserId(member?.id)
        UserManager.saveToken(member?.token)
        UserManager.saveMember(member)
        EventBusHelper.post(LoginEvent(member))
        exit()
    }

    override fun loginResult(success: Boolean, errorMessage: String?) {
        binding?.progressView?.hide()
    }

    override fun refreshLoginView(s: String, enable: Boolean) {
    }

    override fun refreshPhoneNumberView(s: String, enable: Boolean) {
    }

    override fun setLoading(loading: Boolean) {
    }

    private fun exit() {
        // Dismisses only while the fragment is added, its activity is alive and it has been
        // attached. dismissAllowingStateLoss keeps a late callback from failing after the state
        // has been saved.
        if (isAdded && ContextUtils.isAlive(activity) && isAttached) {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isAttached = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Google sign-in is set up with the activity here, before the center button can call
        // GoogleLoginService.login.
        activity?.apply {
            GoogleLoginService.initialize(
                this,
                LoginManager.config.clientConfig
            )
        }
        errMsg = arguments?.getString("err_msg")
        phoneNumber = arguments?.getString("phone_number")
        // The config load and the showGuestLogin callback happen only for LOGIN. In any other
        // scene, the left and right buttons keep whatever visibility the layout gives them.
        mAction =
            AuthScene.fromValue(arguments?.getString(PARAM_ACTION))
        if (mAction == AuthScene.LOGIN) {

            presenter.loadConfig()
        }
        ApmService.getEventService().track("login_guide_dialog") {
            // A null phoneNumber is recorded as the text "null" because of toString.
            put("result", phoneNumber.toString())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window sized to the full screen width and height lets the layout draw its
        // own sheet over the whole display.
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(
                ScreenUtils.getScreenWidth(this.context),
                ScreenUtils.getScreenHeight(this.context)
            )
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoginLogger.logger.e(TAG, "onCreateView")
        // The binding and RegisterPresenter are created once per instance; initView runs only on
        // that first inflation, and later onCreateView calls reuse the same root.
        if (binding == null) {
            binding = StateViewBinding.inflate(inflater, container, false)
            registerPresenter =
                RegisterPresenter(
                    this
                )
            initView()
        }
        return binding?.root
    }

    override fun startRegister(register: LoginBean) {
    }

    fun doGoogleAuth(context: Context, result: Boolean, info: SdkAccountInfo?) {
        // Progress is hidden before the outcome is checked. On success, googleLogin receives the
        // account info, the shared listener and the current scene.
        binding?.progressView?.hide()
        if (result) {
            presenter.googleLogin(info, listener, mAction) {
                binding?.progressView?.hide()
            }
        } else {
            // When errorMsg is null, nothing is shown. A message containing "cancel" shows the
            // login_cancelled toast, and any other message goes through errorHint.
            info?.errorMsg?.apply {
                if (this.contains("cancel")) {
                    ToastUtils.showTextToastDefault(
                        AppContextHolder.getContext()
                            .getString(R.string.login_cancelled)
                    )
                } else {
                    errorHint(this)
                }
            }
        }

    }

    private fun initView() {
        var errMsg = errMsg
        // labelTwo is hidden only when errMsg is non-null and isNullLiteral flags it; in every
        // other case it is shown with errMsg as its text.
        val isEmpty = errMsg != null && isNullLiteral(errMsg)
        if (isEmpty) {
            binding?.labelTwo?.visibility = View.GONE
        } else {
            binding?.labelTwo?.visibility = View.VISIBLE
            binding?.labelTwo?.text = errMsg
        }
        // labelFour marks Google as the last login type.
        if (UserManager.getLastLoginType() == AuthProvider.GOOGLE.value
        ) {
            binding?.labelFour?.visibility = View.VISIBLE
        } else {
            binding?.labelFour?.visibility = View.GONE
        }

        // Both markers start hidden. showGuestLogin reveals one only when its button is enabled
        // and it matches the last login type.
        binding?.labelThree?.visibility = View.GONE
        binding?.labelFive?.visibility = View.GONE
        binding?.leftLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (isFacebook) {
                    ApmService.getEventService().track("login_guide_dialog_btn") {
                        put("result", phoneNumber.toString())
                        put("login_type", "facebook")
                    }
                    binding?.progressView?.hide()
                } else {
                    binding?.progressView?.show()
                    // The hide callback is passed to the presenter, so progress clears when that
                    // call finishes.
                    presenter.fakebookLogin(listener, mAction) {
                        binding?.progressView?.hide()
                    }
                }
            }
        })
        binding?.centerLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ApmService.getEventService().track("login_guide_dialog_btn") {
                    put("result", phoneNumber.toString())
                    put("login_type", "google")
                }
                binding?.progressView?.show()
                // Progress is shown before the Play services check, so the unavailable branch has
                // to hide it again.
                context?.apply {
                    if (GoogleLoginService.isGooglePlayServicesAvailable(this)) {
                        binding?.progressView?.show()
                        // The sign-in result is posted to the main thread before doGoogleAuth
                        // touches the views.
                        GoogleLoginService.login(this) { result, info ->
                            MainThread.runOnMainThread {
                                doGoogleAuth(
                                    this,
                                    result,
                                    info
                                )
                            }
                        }
                    } else {
                        val string = getString(R.string.google_play_not_install)
                        errorHint(string)
                        binding?.progressView?.hide()
                    }
                }
            }
        })
        binding?.rightLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                binding?.progressView?.show()
                // Guest login passes 0 and the shared listener; the callback hides progress.
                presenter.guestLogin(0, listener) {
                    binding?.progressView?.hide()
                }
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the binding is cleared, later callbacks that use binding?. do nothing.
        binding = null
    }

    override fun showGuestLogin(bean: DeviceAuthSwitchBean?) {
        // Only facebook_auth_switch sets isFacebook, but either switch shows the left button. For
        // example, with facebook off and fakebook on, the button is visible, isFacebook is false,
        // and a click runs fakebookLogin.
        isFacebook = bean?.facebook_auth_switch == "on"
        if (bean?.facebook_auth_switch == "on" || bean?.fakebook_auth_switch == "on") {
            binding?.leftLayout?.visibility = View.VISIBLE
            if (UserManager.getLastLoginType() == AuthProvider.FACEBOOK.value) {
                binding?.labelThree?.visibility = View.VISIBLE
            }
        } else {
            binding?.leftLayout?.visibility = View.GONE
            binding?.labelThree?.visibility = View.GONE
        }
        // A null bean fails both comparisons, which hides both buttons and their markers.
        if (bean?.device_auth_switch == "on") {
            binding?.rightLayout?.visibility = View.VISIBLE
            if (UserManager.getLastLoginType() == AuthProvider.DEVICE.value) {
                binding?.labelFive?.visibility = View.VISIBLE
            }
        } else {
            binding?.rightLayout?.visibility = View.GONE
            binding?.labelFive?.visibility = View.GONE
        }

    }


}
