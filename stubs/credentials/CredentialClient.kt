// Stand-in for the Credential Manager sign-in service (androidx.credentials.CredentialManager) used by Google sign-in: no account is signed in, so a request fails with NoCredentialException unless a test sets [CredentialClient.answer].
package credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

class CredentialClient private constructor() {

    suspend fun getCredential(context: Context, request: CredentialRequest): CredentialResponse {
        return answer ?: throw NoCredentialException("not signed in")
    }

    suspend fun clearCredentialState(request: ClearStateRequest) {
        answer = null
    }

    companion object {
        /** What the next sign-in returns; null = not signed in. */
        @JvmStatic
        var answer: CredentialResponse? = null

        @JvmStatic
        fun create(context: Context): CredentialClient = CredentialClient()
    }
}
