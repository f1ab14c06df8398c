package com.quararo.login.api.guide

import app.event.EventBusHelper
import app.login.LoginLogger
import app.login.verify.VerifyListener
import app.session.UserManager
import auth.DeviceAuthRepository
import auth.AuthProvider
import auth.AuthScene
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.SdkAccountInfo
import com.core.member.event.LoginEvent
import router.Router
import taskqueue.MainThread

/**
 * Login guide logic: loads the login switches, runs the device (guest), fakebook and Google logins
 * against the server, and on a verified login stores the member as the current user and opens the
 * home screen.
 */
class LoginGuidePresenter(
    private val view: LoginGuideView,
    private val repository: DeviceAuthRepository
) {
    private val TAG = LoginGuidePresenter::class.java.simpleName

    /**
     * The switches decide which entries the page shows; a failed request shows the page with none
     * of the optional entries (a null bean).
     */
    fun loadConfig() {
        repository.getDeviceAuthSwitch { _, bean ->
            MainThread.runOnMainThread { view.showGuestLogin(bean) }
        }
    }

    /**
     * Guest login by device id; source 0 is a tap, 1 the automatic login.
     */
    fun guestLogin(source: Int, listener: VerifyListener, done: () -> Unit) {
        repository.deviceAuth(source, { success, bean ->
            MainThread.runOnMainThread { done() }
            listener.onVerified(success, bean, AuthProvider.DEVICE, AuthScene.LOGIN)
        }, ErrorHint())
    }

    fun fakebookLogin(listener: VerifyListener, action: AuthScene, done: () -> Unit) {
        repository.fakebookAuth(action.value, { success, bean ->
            MainThread.runOnMainThread { done() }
            listener.onVerified(success, bean, AuthProvider.FACEBOOK, action)
        }, ErrorHint())
    }

    /**
     * Sends the Google account's auth code to the server for a login.
     */
    fun googleLogin(info: SdkAccountInfo?, listener: VerifyListener, action: AuthScene, done: () -> Unit) {
        repository.googleAuth(info?.authCode, info?.authCode, action.value, { success, bean ->
            MainThread.runOnMainThread { done() }
            listener.onVerified(success, bean, AuthProvider.GOOGLE, action)
        }, ErrorHint())
    }

    /**
     * A failed login was already reported through errorHint. A verified one saves the id, token
     * and member (so LoginEvent subscribers see them), remembers the login type, then opens home.
     */
    fun onVerifiedResult(success: Boolean, bean: LoginBean?, type: AuthProvider, action: AuthScene) {
        LoginLogger.logger.e(TAG, "onVerifiedResult :: success = $success, type = $type, action = $action")
        if (!success || bean == null) return
        // An account the server has not registered yet (is_register false) fills the register wizard first.
        if (bean.is_register == false) return MainThread.runOnMainThread { view.startRegister(bean) }
        val member = bean.member
        if (member?.token == null) member?.token = bean.token
        UserManager.setMemberId(member?.id ?: bean.auth_id)
        UserManager.setToken(bean.token)
        UserManager.saveMember(member)
        UserManager.setLoginType(type.value)
        EventBusHelper.post(LoginEvent(member))
        MainThread.runOnMainThread {
            view.loginSuccess()
            Router.navigate("/home")
        }
    }

    private inner class ErrorHint : (String?) -> Unit {
        override fun invoke(msg: String?) {
            if (msg != null) MainThread.runOnMainThread { view.errorHint(msg) }
        }
    }
}
