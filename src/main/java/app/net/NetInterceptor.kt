/*
 * Declares a pair of hooks that rewrite an OkHttp request and response.
 */
package app.net

import java.io.IOException

interface NetInterceptor {

    @Throws(IOException::class)
    fun rewriteRequest(request: okhttp3.Request):okhttp3.Request

    fun rewriteResponse(response: okhttp3.Response): okhttp3.Response
}
