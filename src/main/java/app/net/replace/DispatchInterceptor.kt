/*
 * Bridges each request through a NetworkHook. The hook's onRequest may return a different request,
 * and that returned request is the one sent down the chain. onResponse or onFailure is then called
 * with that same request. When inspection is enabled, the time spent in each of three stages is
 * logged separately.
 */
package app.net.replace

import android.os.SystemClock
import app.network.NetworkLogHolder
import app.network.NetworkManager
import network.inspector.NetworkHook
import okhttp3.Interceptor
import okhttp3.Response

/**
 * dispatch bridge interceptor
 */
class DispatchInterceptor(
    private val dispatcher: NetworkHook,
) : Interceptor {

    private val tag: String = DispatchInterceptor::class.java.simpleName

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        // This start time covers only the onRequest call, not the network.
        val start = SystemClock.elapsedRealtime()
        // From here on, only the hook's returned request is used, for both proceeding and logging.
        val request = dispatcher.onRequest(chain.request())
        if (NetworkManager.config.isInspectEnabled) {
            NetworkLogHolder.logger.debug(
                tag, "intercept :: inspect" +
                        " : dispatch request" +
                        " : url = ${request.url.encodedPath}" +
                        ", Noncestr = ${request.headers("Noncestr")}" +
                        ", cost = ${SystemClock.elapsedRealtime() - start}"
            )
        }
        try {
            val proceedStart = SystemClock.elapsedRealtime()
            // The proceedStart timing covers all later interceptors plus the network round trip.
            val response = chain.proceed(request)
            if (NetworkManager.config.isInspectEnabled) {
                NetworkLogHolder.logger.debug(
                    tag, "intercept :: inspect" +
                            " : all interceptor" +
                            " : url = ${request.url.encodedPath}" +
                            ", Noncestr = ${request.headers("Noncestr")}" +
                            ", cost = ${SystemClock.elapsedRealtime() - proceedStart}"
                )
            }

            // This measures only the time the hook spends in onResponse.
            val responseStart = SystemClock.elapsedRealtime()
            // onResponse runs before the response goes back up the chain, and the caller receives
            // the same response object.
            dispatcher.onResponse(request, response)
            if (NetworkManager.config.isInspectEnabled) {
                NetworkLogHolder.logger.debug(
                    tag, "intercept :: inspect" +
                            " : dispatch response" +
                            " : url = ${request.url.encodedPath}" +
                            ", Noncestr = ${request.headers("Noncestr")}" +
                            ", cost = ${SystemClock.elapsedRealtime() - responseStart}"
                )
            }
            return response
        } catch (e: Exception) {
            dispatcher.onFailure(request, e)
            // Rethrowing keeps the failure visible to callers; the hook only observes it.
            throw e
        }
    }

}
