/*
 * Callback that reports a verification result with its provider, defaulting to the login scene.
 */
package app.login.verify

import auth.AuthProvider
import auth.AuthScene
import com.core.common.bean.login.LoginBean

interface VerifyListener {
    fun onVerified(
        success: Boolean,
        message: LoginBean?,
        type: AuthProvider,
        scene: AuthScene = AuthScene.LOGIN
    )
}
