/*
 * Wraps several login and registration endpoints in callback-style methods. Each method builds a
 * call from ApiClient, hands it to executeCall or executeResponseCall, and maps the success, error
 * and failure outcomes onto the caller's lambdas. Success passes true with the parsed bean, while
 * both error paths pass false with null. The three login methods also report a message through the
 * optional error lambda and record transport failures as analytics events. The class holds no
 * state besides its log tag, so the methods may be called in any order.
 */
package auth

import android.os.Build
import android.text.TextUtils
import app.login.LoginLogger
import app.util.CryptoUtil
import app.util.DeviceInfo
import com.ralnevan.core.ApmService
import com.core.common.bean.login.CallbackRegisterBean
import com.core.common.bean.login.DeviceAuthSwitchBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.request.CallbackRegisterRequest
import com.core.common.bean.login.request.DeviceAuthRequest
import com.core.common.bean.login.request.LoginRequest
import com.core.common.utils.AppContextHolder
import api.ApiClient
import network.ApiErrorHandler
import network.executeCall
import network.executeResponseCall
import storage.ConfigStore
import text.isNullLiteral

class DeviceAuthRepository {

    /**
     * Signs in with a device identifier. The body of cb runs for every outcome, but error runs
     * only when a message is available.
     */
    fun deviceAuth(
        authType: Int, cb: (Boolean, LoginBean?) -> Unit, error: ((String?) -> Unit)?
    ) {
        val androidId: String = DeviceInfo.getAndroidId(AppContextHolder.getContext())
        val googleAdId =
            ConfigStore.getInstance().getString("save_google_ad_id")
        LoginLogger.getLogger()
            .debug(TAG, "androidId = $androidId :: googleAdId = $googleAdId")
        // This event is recorded before the request, so both identifiers are tracked even if the
        // call later fails; a null ad id is stored as an empty string.
        ApmService.getEventService().track("deviceAuth") {
            put("androidId", androidId)
            put("googleAdId", googleAdId ?: "")
        }
        // Falls back to the stored ad id. For example, androidId "" with ad id "g1" gives uid
        // "g1", while androidId "a9" always wins. If both are missing, uid stays null and the
        // template below renders it as the text null.
        var uid = googleAdId
        // android id有值优先使用
        if (!TextUtils.isEmpty(androidId)) {
            uid = androidId
        }
        // Timestamp is in whole seconds, so uid "a9" at 1234 seconds encrypts the string
        // "a9_1234". The same uid and timestamp are sent in plain form beside it.
        val timestamp = System.currentTimeMillis() / 1000
        val encrypt = CryptoUtil.encrypt("${uid}_$timestamp", CryptoUtil.IdType.MEMBER)

        val call =
            ApiClient.create(DeviceAuthService::class.java).deviceAuth(
                DeviceAuthRequest(
                    uid, timestamp, encrypt, null, Build.MODEL, authType
                )
            )
        executeCall(call) {
            setSuccessCallback { c, result -> cb.invoke(true, result) }
            // cb is told of the failure first, and error fires afterwards only if the error body
            // carries a non-null error field.
            setErrorCallback { c, result ->
                cb.invoke(false, null)
                if (result != null) {
                    val errorMessage = result.error
                    if (errorMessage != null) {
                        error?.invoke(errorMessage)
                    }
                }
            }
            // A transport failure with a null throwable still reaches cb but skips the error
            // lambda.
            setFailureCallback { c, t ->
                cb.invoke(false, null)
                if (t != null) {
                    error?.invoke(
                        ApiErrorHandler.getErrorMessage(
                            AppContextHolder.getContext(), t
                        )
                    )
                }
                ApmService.getEventService().track("deviceAuth") {
                    put("result", "onFailure")
                    // If t or its message is null, toString records the literal text null.
                    put("errorMessage", t?.message.toString())
                }
            }
        }
    }

    /**
     * Passes action straight to loginWithFacebook and maps the outcomes the same way as
     * deviceAuth, recording failures under its own event name.
     */
    fun fakebookAuth(
        action: String, cb: (Boolean, LoginBean?) -> Unit, error: ((String?) -> Unit)?
    ) {
        val call =
            ApiClient.create(FakebookAuthService::class.java)
                .loginWithFacebook(action)
        executeCall(call) {
            setSuccessCallback { c, result -> cb.invoke(true, result) }
            setErrorCallback { c, result ->
                cb.invoke(false, null)
                if (result != null) {
                    val errorMessage = result.error
                    if (errorMessage != null) {
                        error?.invoke(errorMessage)
                    }
                }
            }
            setFailureCallback { c, t ->
                cb.invoke(false, null)
                if (t != null) {
                    error?.invoke(
                        ApiErrorHandler.getErrorMessage(
                            AppContextHolder.getContext(), t
                        )
                    )
                }
                ApmService.getEventService().track("fakebookAuth") {
                    put("result", "onFailure")
                    put("errorMessage", t?.message.toString())
                }
            }
        }
    }

    /**
     * Every argument may be null and is forwarded unchanged in the request. Because the callback
     * is nullable, all three outcomes do nothing when no callback is given.
     */
    fun registerCallback(
        gravityBoolean: Boolean?,
        cpi: Boolean?,
        gravityAction: String?,
        mpsource: String?,
        mactivityId: String?,
        callback: ((Boolean, CallbackRegisterBean?) -> Unit)?
    ) {
        val call =
            ApiClient.create(DeviceAuthService::class.java)
                .registerCallback(
                    CallbackRegisterRequest(
                        gravityBoolean, cpi, gravityAction, mpsource, mactivityId
                    )
                )
        executeResponseCall(call, false) {
            setSuccessCallback { c, result ->
                callback?.invoke(true, result)
            }
            // Unlike the login methods, this gives no error message, so server errors and
            // transport failures look the same to the caller.
            setErrorCallback { c, t ->
                callback?.invoke(false, null)
            }
            setFailureCallback { c, t ->
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * Fetches a DeviceAuthSwitchBean. Any non-success outcome gives (false, null), and no
     * analytics are recorded.
     */
    fun getDeviceAuthSwitch(cb: (Boolean, DeviceAuthSwitchBean?) -> Unit) {
        val call =
            ApiClient.create(DeviceAuthService::class.java)
                .getDeviceAuthSwitch()
        executeResponseCall(call, false) {
            setSuccessCallback { c, deviceAuthSwitchBean ->
                cb.invoke(true, deviceAuthSwitchBean)
            }
            setErrorCallback { c, t ->
                cb.invoke(false, null)
            }
            setFailureCallback { c, t ->
                cb.invoke(false, null)
            }
        }
    }

    /**
     * Only googleId and action go into the LoginRequest. accessToken is used solely to choose the
     * auth_type value in the failure event.
     */
    fun googleAuth(
        googleId: String?,
        accessToken: String?,
        action: String,
        cb: (Boolean, LoginBean?) -> Unit,
        error: ((String?) -> Unit)?
    ) {
        val call =
            ApiClient.create(GoogleAuthService::class.java)
                .loginWithGoogle(
                    LoginRequest(
                        googleId, action
                    )
                )
        executeCall(call) {
            setSuccessCallback { c, result -> cb.invoke(true, result) }
            setErrorCallback { c, result ->
                cb.invoke(false, null)
                if (result != null) {
                    val errorMessage = result.error
                    if (errorMessage != null) {
                        error?.invoke(errorMessage)
                    }
                }
            }
            setFailureCallback { c, t ->
                cb.invoke(false, null)
                if (t != null) {
                    error?.invoke(
                        ApiErrorHandler.getErrorMessage(
                            AppContextHolder.getContext(), t
                        )
                    )
                }
                ApmService.getEventService().track("googleAuth") {
                    put("result", "onFailure")
                    // A null googleId is recorded as the text null.
                    put("id", googleId.toString())
                    put("errorMessage", t?.message.toString())
                    // Records 1 when isNullLiteral accepts accessToken, otherwise 2.
                    put("auth_type", if (isNullLiteral(accessToken)) "1" else "2")
                }
            }
        }
    }

    companion object {
        /**
         * Resolves to "DeviceAuthRepository" and is used as the log tag for the identifier debug
         * line.
         */
        private val TAG = DeviceAuthRepository::class.java.simpleName
    }
}
