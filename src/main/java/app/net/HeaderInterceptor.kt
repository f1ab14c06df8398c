/*
 * Rewrites outgoing requests to add a stored umid header, if one is saved, and a SignToken header
 * from RiskSdk. Responses pass through unchanged.
 */
package app.net

import storage.ConfigStore
import app.net.NetInterceptor
import okhttp3.Request
import okhttp3.Response
import risk.RiskSdk

class HeaderInterceptor : NetInterceptor {

    val tag = HeaderInterceptor::class.java.simpleName

    override fun rewriteRequest(request: Request): Request {
        val builder = request.newBuilder()

        val umid = ConfigStore.getInstance().getString("pref_risky_umid", "")
        if (umid.isNotEmpty()) {
            builder.header("umid", umid)
        }

        // It receives the original request, without the umid header added above.
        val token = RiskSdk.signRequest(request)
        builder.header("SignToken", token)

        return builder.build()
    }

    override fun rewriteResponse(response: Response): Response {
        return response
    }
}
