/*
 * Lets a Retrofit call be enqueued with a small DSL block that sets response and failure handlers.
 * A CallbackBuilder collects the handlers, and an adapter Callback forwards each event to them.
 */
package app.net

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 扩展函数将 CallbackBuilder 作为 DSL 应用 */
inline fun <T> Call<T>.enqueue(init: CallbackBuilder<T>.() -> Unit) {
    val callback = CallbackBuilder<T>().apply(init)
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A handler that the block never set is skipped, so that event is silently ignored.
            callback.onResponse?.invoke(call, response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onFailure?.invoke(call, t)
        }
    })
}
