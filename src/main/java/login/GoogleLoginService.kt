/*
 * Signs users in with a Google ID token through the Android Credential Manager and reports the
 * outcome through a callback. initialize must run first, because it stores the server client id
 * and creates the credential client that login and logout depend on. login builds a Google ID
 * request and runs it on the scope from LoginManager. It passes the response to parseCredential,
 * which turns an ID token credential into an SdkAccountInfo or into a failure with an error
 * message. logout clears the stored credential state only when Play services report success.
 */
package login

import android.app.Activity
import android.content.Context
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import app.login.LoginLogger
import app.login.LoginManager
import app.login.StringResources
import com.ralnevan.core.ApmService
import com.core.common.bean.login.SdkAccountInfo
import com.core.common.utils.AppContextHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.CustomCredential
import playservices.PlayServicesAvailability

object GoogleLoginService {

    private val TAG = GoogleLoginService::class.java.simpleName

    /**
     * Set by initialize from the config; while it is null, login does nothing.
     */
    private var clientId: String? = null

    /**
     * Created in initialize and reached through safe calls, so a login before initialize passes a
     * null response to parseCredential, which reports failure.
     */
    private var credentialClient: CredentialManager? = null

    /**
     * Any status other than ConnectionResult.SUCCESS, such as missing or outdated services, gives
     * false.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = PlayServicesAvailability.getInstance()
        val status = googleApiAvailability.getStatus(context)
        // 0 means the services are available
        return status == ConnectionResult.SUCCESS
    }

    /**
     * Calls cb exactly once per call. Success comes only from a CustomCredential of the Google ID
     * token type that parses. A null response, any other credential class or type, and parse
     * errors all give false with the localized login-failed message.
     */
    private fun parseCredential(
        result: GetCredentialResponse?,
        cb: (loginRet: Boolean, data: SdkAccountInfo) -> Unit
    ) {
        val credential = result?.credential
        // A null result also lands here, since null is not a CustomCredential.
        if (credential !is CustomCredential) {
            LoginLogger.getLogger().warn(TAG, "Unexpected type of credential")
            val accountInfo = SdkAccountInfo()
            accountInfo.errorMsg =
                AppContextHolder.get().getString(StringResources.loginFailed)
            cb(false, accountInfo)
            return
        }
        if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            try {
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                val accountInfo = SdkAccountInfo()
                // The ID token is handed back as authCode; phone may be null when the credential
                // carries no number.
                accountInfo.authCode = googleIdTokenCredential.idToken
                accountInfo.phone = googleIdTokenCredential.phoneNumber
                cb(true, accountInfo)
            } catch (e: GoogleIdTokenParsingException) {
                LoginLogger.getLogger().warn(TAG, "Received an invalid google id token response")
                val accountInfo = SdkAccountInfo()
                accountInfo.errorMsg =
                    AppContextHolder.get().getString(StringResources.loginFailed)
                cb(false, accountInfo)
            }
        } else {
            LoginLogger.getLogger().warn(TAG, "Unexpected type of credential")
            val accountInfo = SdkAccountInfo()
            accountInfo.errorMsg =
                AppContextHolder.get().getString(StringResources.loginFailed)
            cb(false, accountInfo)
        }
    }

    /**
     * Holds only the client id; a null config leaves clientId null.
     */
    data class Config(var clientId: String? = null)

    fun initialize(activity: Activity, config: Config?) {
        if (config != null) {
            LoginLogger.getLogger().info(TAG, "initialize:: config=$config")
        } else {
            LoginLogger.getLogger().warn(TAG, "initialize:: config is null")
        }

        clientId = config?.clientId
        /**
         * Each call replaces any client created by an earlier call.
         */
        credentialClient = CredentialManager.create(activity)

        /**
         * Only logged; initialization still completes, and an empty id is still used by login.
         */
        if (clientId.isNullOrEmpty()) {
            LoginLogger.getLogger().warn(TAG, "initialize:: clientId is null or empty")
        }
    }

    fun login(context: Context, cb: (Boolean, SdkAccountInfo) -> Unit) {
        // With a null clientId the callback is never invoked, so callers get no result.
        clientId?.let { id ->
            val googleIdOption = GetGoogleIdOption.Builder().setServerClientId(id).build()
            val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
            // If getScope returns null, nothing is launched and cb is not called.
            LoginManager.getScope()?.launch {
                try {
                    // Suspends while the system sign-in UI is shown; only GetCredentialException
                    // is caught here.
                    val result = credentialClient?.getCredential(context, request)
                    parseCredential(result, cb)
                } catch (e: GetCredentialException) {
                    LoginLogger.getLogger()
                        .warn(TAG, "loginClient :: GetCredentialException :: type = $e")
                    ApmService.getEventService().track("/login/google") {
                        put("errorType", e.type)
                        put("errorMsg", e.errorMessage.toString())
                    }
                    val accountInfo = SdkAccountInfo()
                    // The literal "cancel" lets callers tell a user dismissal apart from a real
                    // failure, which gets the localized message.
                    if (e is GetCredentialCancellationException) {
                        accountInfo.errorMsg = "cancel"
                    } else {
                        accountInfo.errorMsg = context.getString(StringResources.loginFailed)
                    }
                    cb(false, accountInfo)
                }
            }
        }
    }

    fun logout() {
        val isAvailable = isGooglePlayServicesAvailable(AppContextHolder.get())
        if (isAvailable) {
            LoginManager.getScope()?.launch {
                try {
                    // Errors are swallowed, and logout reports nothing back to callers.
                    credentialClient?.clearCredentialState(ClearCredentialStateRequest())
                } catch (e: Exception) {
                    // failures are ignored
                }
            }
        }
    }
}
