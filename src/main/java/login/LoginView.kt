/*
 * Callbacks the login presenter invokes on the main thread: loading, countdown, navigation and two
 * error paths.
 */
package login

import com.core.common.bean.login.LoginBean

interface LoginView {
    /**
     * 设置loading显示
     */
    fun setLoading(show: Boolean)

    /**
     * 开始倒计时
     */
    fun startCountDown()

    /**
     * 跳转下一步
     */
    fun goNext(loginBean: LoginBean)

    /**
     * 登陆验证码错误
     */
    fun codeError(errorMessage: String)

    /**
     * 登陆错误信息
     */
    fun errorHint(errorMessage: String)
}
