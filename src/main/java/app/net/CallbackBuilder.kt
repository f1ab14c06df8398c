/*
 * Holds the optional response and failure handlers that the enqueue DSL fills in and then forwards
 * events to.
 */
package app.net

import retrofit2.Call
import retrofit2.Response

/** 用于构建回调的构建类 */
class CallbackBuilder<T> {
    /**
     * Both stay null until set, and a later call replaces the earlier handler.
     */
    var onResponse: ((Call<T>, Response<T>) -> Unit)? = null
    var onFailure: ((Call<T>, Throwable) -> Unit)? = null

    fun onResponse(response: (Call<T>, Response<T>) -> Unit) {
        onResponse = response
    }

    fun onFailure(onFailure: (Call<T>, Throwable) -> Unit) {
        this.onFailure = onFailure
    }
}
