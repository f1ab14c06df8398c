package credential

import android.service.credentials.ClearCredentialStateRequest
import request.CallingAppInfo
import request.CredentialStateRequest

class RequestFactory {
    companion object {
        /**
         * Copies the package name, signing info and origin of the calling app from the platform
         * request into the request type used here.
         */
        fun fromRequest(request: ClearCredentialStateRequest): CredentialStateRequest {
            val callingAppInfo = request.callingAppInfo
            return CredentialStateRequest(
                CallingAppInfo(
                    callingAppInfo.packageName,
                    callingAppInfo.signingInfo,
                    callingAppInfo.origin
                )
            )
        }
    }
}
