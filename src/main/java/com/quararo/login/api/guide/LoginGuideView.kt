package com.quararo.login.api.guide

import com.core.common.bean.login.DeviceAuthSwitchBean
import com.core.common.bean.login.LoginBean

/**
 * What [LoginGuidePresenter] asks of the login guide page (and of the login bottom sheet).
 */
interface LoginGuideView {
    fun errorHint(errorHint: String)
    fun showGuestLogin(bean: DeviceAuthSwitchBean?)
    fun startRegister(register: LoginBean)
    fun loginSuccess()
    fun goBind(data: LoginBean)
    fun goBindPhone()
    fun loginResult(isLogin: Boolean, nickName: String?)
    fun refreshLoginView(s: String, isLogin: Boolean)
    fun refreshPhoneNumberView(s: String, isLogin: Boolean)
}
