package common

import app.signing.Signer

/**
 * Signs the parameters of requests made outside the app's Retrofit clients (the APM token request)
 * for the SignToken header. Without a signer the token is empty.
 */
object RequestSigner {
    @JvmStatic
    var signer: Signer? = null

    @JvmStatic
    fun createSignToken(params: Map<String, String?>): String {
        return signer?.sign(params.mapValues { it.value ?: "" }) ?: ""
    }
}
