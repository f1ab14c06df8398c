/*
 * A contract for intercepting HTTP traffic: onRequest and onResponse return the request or
 * response to continue with, and onFailure receives the error of a failed call.
 */
package network.inspector

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

abstract class NetworkHook {

    @Throws(IOException::class)
    abstract fun onRequest(request:Request):Request

    @Throws(IOException::class)
    abstract fun onResponse(request:Request, response: Response): Response

    abstract fun onFailure(request:Request, t: Throwable)
}
