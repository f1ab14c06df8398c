/*
 * Bridges the login view and PhoneAuthService by forwarding each call to the repository and
 * re-posting every callback to the main thread before it touches the view. Login wraps the request
 * in the loading indicator, and captcha resend shows a toast and starts the countdown on success.
 * Blank result messages are ignored.
 */
package login

import app.login.StringResources
import app.util.AESUtil
import com.core.common.utils.ToastUtils
import login.captcha.CaptchaFeature
import login.PhoneAuthService
import auth.AuthScene
import taskqueue.MainThread

class LoginPresenter(private val view: LoginView,private val repository: PhoneAuthService)
    : LoginContract {
    private val TAG = LoginPresenter::class.java.simpleName

    override fun login(phone: String, captcha: String, action: AuthScene) {
        CaptchaFeature.feature.e(TAG, "login :: phone = $phone, action = $action")
        view.setLoading(true)
        repository.login(phone, captcha, action.value, { success, loginBean, errorMsg ->
            MainThread.runOnMainThread {
                view.setLoading(false)
                // A success flag with a null bean falls through to the error branch; if that
                // message is blank, the view gets nothing and only loading is hidden.
                if (success && loginBean != null) {
                    // 加密手机号
                    loginBean.phone = AESUtil.encrypt(phone, AESUtil.KeyIv.MEMBER)
                    view.goNext(loginBean)
                } else if (!errorMsg.isBlank()) {
                    view.codeError(errorMsg)
                }
            }
        },{ msg ->
            MainThread.runOnMainThread {
                view.errorHint(msg)
            }
        })
    }

    override fun resendCaptcha(phoneArea: String, phone: String,shortName: String,  action: AuthScene) {
        // 重新发送验证码
        CaptchaFeature.feature.e(TAG, "reSendCaptcha :: phone = $phone, action = $action")
        // Area code and number are joined without a separator, so "86" and "1234" give "861234".
        val account = "$phoneArea$phone"
        repository.sendCaptcha(account, phoneArea,shortName,action.value, { success, _, errorMsg ->
            // 主线程更新UI
            MainThread.runOnMainThread {
                view.setLoading(false)
                if (success) {
                    ToastUtils.showResToast(StringResources.captcha_sent_success)
                    view.startCountDown()
                } else if (!errorMsg.isBlank()) {
                    ToastUtils.showTextToast(errorMsg)
                }
            }
        }, { msg, _ ->
            MainThread.runOnMainThread {
                view.errorHint(msg)
            }
        })
    }
}
