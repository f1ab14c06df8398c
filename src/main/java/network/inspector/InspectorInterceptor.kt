/*
 * A NetworkHook that lets the registered decorators rewrite each request and response in turn, and
 * reports traffic to the registered inspectors. On a request, it notifies inspectors of the start
 * with the Noncestr header and a copy of the final URL, on a background pool. It also records the
 * original request's non-blank headers into one shared map. On a response with a JSON content
 * type, it copies the body and parses it off the calling thread. It then passes the HTTP status
 * and the body's code, error and data fields to each inspector. Failures are reported on the
 * calling thread.
 */
package network.inspector

import app.net.NetInterceptor
import app.network.NetworkLogHolder
import app.util.JsonUtils
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import network.callback.UrlRequestCallback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

class InspectorInterceptor: NetworkHook() {

    val TAG = InspectorInterceptor::class.java.simpleName

    /**
     * A cached pool can run several dispatches at once, so inspectors may see start and success
     * callbacks from different requests in any order.
     */
    private val executor = Executors.newCachedThreadPool()

    val decorators = CopyOnWriteArrayList<NetInterceptor>()
    val inspectors = CopyOnWriteArrayList<UrlRequestCallback>()

    private val capturedHeaders = ConcurrentHashMap<String, String>()

    @Throws(IOException::class)
    override fun onRequest(request: Request): Request {
        var rewriteRequest:Request? = null
        // Each decorator receives the request as rewritten by the decorators before it, so
        // rewrites chain in registration order.
        for (decorator in decorators) {
            // A decorator returning null keeps the previous result. For example, if A rewrites and
            // B returns null, A's request goes on to C and is the one sent.
            rewriteRequest = decorator.rewriteRequest(rewriteRequest ?: request) ?: rewriteRequest
        }
        rewriteRequest = rewriteRequest ?: request

        // The nonce comes from the original request, but the URL below comes from the rewritten
        // one.
        val nonce = requestNonce(request)
        val url = cloneUrl(rewriteRequest.url)

        executor.execute { dispatchRequest(nonce, url) }

        //capture-requests-headers
        val names = request.headers.names()
        // The map is shared by all requests, so it holds the latest non-blank value seen for each
        // header name. When a name repeats, OkHttp's get returns its last value.
        for (name in names) {
            val value = request.headers[name]
            if (value.isNullOrBlank())
                continue
            capturedHeaders[name] = value;
        }

        return rewriteRequest ?: request
    }

    @Throws(IOException::class)
    override fun onResponse(request: Request, response: Response): Response {
        var rewriteResponse:Response? = null
        // As in onRequest, the decorators' rewrites chain in registration order.
        for (decorator in decorators) {
            rewriteResponse = decorator.rewriteResponse(rewriteResponse ?: response) ?: rewriteResponse
        }
        val resultResponse = rewriteResponse ?: response

        // The content type is read from the original response, not the rewritten one, and the
        // substring match is case-sensitive.
        val contentType = response.header("content-type")
        if (contentType!=null && contentType.contains("application/json")) {
            // peekBody copies the body without consuming it, so the returned response can still be
            // read. The Int.MAX_VALUE limit means the whole body is buffered in memory.
            val bodyString = response.peekBody(Int.MAX_VALUE.toLong()).string()
            executor.execute { dispatchResponse(request, response, bodyString, resultResponse) }
        }
        return resultResponse
    }

    private fun dispatchRequest(nonce: String, url: HttpUrl) {
        for (inspector in inspectors) {
            inspector.onStart(nonce, url)
        }
    }

    private fun dispatchResponse(request: Request, response: Response, bodyString: String, rewriteResponse: Response) {
        NetworkLogHolder.getLogger().debug(TAG, "dispatchResponse :: url = ${request.url.encodedPath} : content-type = ${response.header("content-type")}, code = ${response.code}, body = $bodyString")
        // A body that does not yield a JSON object only logs a warning, and no inspector is
        // called.
        val obj = with(JsonUtils) { bodyString.toJsonObject() }
        if (obj!=null) {
            for (inspector in inspectors) {
                // The status code and message come from the rewritten response. A missing "code"
                // gives 0, and a missing "error" gives an empty string under org.json's opt rules.
                inspector.onSuccess(requestNonce(request), cloneUrl(request.url), rewriteResponse.code, rewriteResponse.message, obj.optInt("code", 0), obj.optString("error"), obj.optJSONObject("data"))
            }
        }else {
            NetworkLogHolder.getLogger().warn(TAG, "dispatchResponse :: detach irregular response body from ${request.url}")
        }
    }

    /**
     * Unlike start and success, errors are dispatched synchronously on the caller's thread.
     */
    override fun onFailure(request:Request, t: Throwable) {
        val nonce = requestNonce(request)
        val url = cloneUrl(request.url)
        for (inspector in inspectors) {
            inspector.onError(nonce, url, t)
        }
    }

    fun addDecorator(decorator: NetInterceptor) {
        decorators.add(decorator)
    }

    fun addInspector(inspector: UrlRequestCallback) {
        inspectors.add(inspector)
    }

    /**
     * This returns the live map rather than a copy, so changes made by the caller affect later
     * reads.
     */
    fun getCapturedHeaders():MutableMap<String, String> {
        return capturedHeaders
    }

    // 复制一份url，避免与原请求共用同一个对象
    fun cloneUrl(url: HttpUrl): HttpUrl {
        return url.newBuilder().build()
    }

    /**
     * A request without a Noncestr header yields an empty string.
     */
    fun requestNonce(request: Request): String {
        return request.header("Noncestr") ?: ""
    }
}
