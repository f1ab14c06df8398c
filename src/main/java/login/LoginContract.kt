/*
 * Declares the presenter's calls for captcha login and captcha resend.
 */
package login

import auth.AuthScene

interface LoginContract {
    fun login(phone: String, captcha: String, action: AuthScene)
    // 重新发送验证码
    fun resendCaptcha(phoneArea: String,phone: String,shortName: String, action: AuthScene)
}
