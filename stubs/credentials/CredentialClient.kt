// Stand-in for the Credential Manager sign-in service (androidx.credentials.CredentialManager) used by Google sign-in: it hands back the device's own Google account (one per device, as the Facebook stand-in's login is), unless a test sets [CredentialClient.answer].
package credentials

import android.content.Context
import android.provider.Settings
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

class CredentialClient private constructor() {

    suspend fun getCredential(context: Context, request: CredentialRequest): CredentialResponse {
        answer?.let { return it }
        val device = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "device"
        val account = GoogleIdTokenCredential.Builder().setId("$device@gmail.com").setIdToken("google:$device").build()
        return CredentialResponse(TypedCredential(account.type, account.data))
    }

    suspend fun clearCredentialState(request: ClearStateRequest) {
        answer = null
    }

    companion object {
        /** What the next sign-in returns in place of the device's account. */
        @JvmStatic
        var answer: CredentialResponse? = null

        @JvmStatic
        fun create(context: Context): CredentialClient = CredentialClient()
    }
}
