/*
 * Bridges a callback-based request to a coroutine: the deferred is completed once, with a response
 * or with null on failure, and await suspends until then after storing the caller's flags.
 */
package app.net.pay

import kotlinx.coroutines.CompletableDeferred
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

class NetCall<T> {
    val channel = CompletableDeferred<ApiResponse<T>?>()
    val forceRefresh = AtomicBoolean(false)
    val autoConsume = AtomicBoolean(true)
    var tag: String = ""

    /**
     * The flags are stored before suspending; the failed response is marked consumed here, after it arrives.
     */
    suspend fun await(
        forceRefresh: Boolean = false,
        autoConsume: Boolean = true,
        tag: String = "",
    ): ApiResponse<T>? {
        this.forceRefresh.set(forceRefresh)
        this.autoConsume.set(autoConsume)
        this.tag = tag
        val response = channel.await()
        // Only unsuccessful responses are auto-marked consumed; successful ones and null failures
        // return untouched.
        if (autoConsume && response != null && !response.isSuccessful) {
            response.markConsumed()
        }
        return response
    }

    fun onResponse(response: ApiResponse<T>) {
        channel.complete(response)
    }

    fun onFailure(throwable: Throwable, url: URL): Boolean {
        // Completing with null makes await return null; false means the deferred was already
        // completed.
        return channel.complete(null)
    }
}
