/*
 * Converts a platform clear-credential-state request into the androidx provider type by rebuilding
 * CallingAppInfo from the caller's package name, signing info and origin.
 */
package credential

import android.service.credentials.ClearCredentialStateRequest
import androidx.credentials.provider.CallingAppInfo
import androidx.credentials.provider.ProviderClearCredentialStateRequest

class RequestFactory {
    companion object {
        fun fromRequest(request: ClearCredentialStateRequest): ProviderClearCredentialStateRequest {
            val callingAppInfo = request.callingAppInfo
            return ProviderClearCredentialStateRequest(
                CallingAppInfo(
                    callingAppInfo.packageName,
                    callingAppInfo.signingInfo,
                    callingAppInfo.origin
                )
            )
        }
    }
}
