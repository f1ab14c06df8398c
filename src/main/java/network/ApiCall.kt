/*
 * Kotlin extensions that enqueue a Retrofit call and route its outcome to callbacks gathered in a
 * builder DSL. The plain form passes raw responses and failures on. The ResponseBaseBean form goes
 * through ApiResponseCallback, which splits outcomes into success, API error and exception. When
 * showError is true, ApiErrorHandler shows the user-facing error before the caller's callback
 * runs.
 */
package network

import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import com.core.common.utils.AppContextHolder
import app.net.CallbackBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

inline fun <T> Call<T>.executeCall(
    showError: Boolean = true,
    callback: CallbackBuilder<T>.() -> Unit
) {
    // The builder is filled in before enqueue; callbacks left unset stay null and are skipped by
    // ?.invoke.
    val builder = CallbackBuilder<T>().apply(callback)
    this.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // Only non-2xx responses are handled here; a 2xx response reaches onResponse with no
            // error shown.
            if (showError && !response.isSuccessful) {
                ApiErrorHandler.parseAndHandleApiError(AppContextHolder.context, response)
            }
            builder.onResponse?.invoke(call, response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (showError) {
                ApiErrorHandler.handleException(AppContextHolder.context, t)
            }
            builder.onFailure?.invoke(call, t)
        }
    })
}

inline fun <T> Call<ResponseBaseBean<T>>.executeResponseCall(
    showError: Boolean = true,
    callback: ApiCallbackBuilder<T>.() -> Unit
) {
    val builder = ApiCallbackBuilder<T>().apply(callback)
    this.enqueue(object : ApiResponseCallback<T>() {
        override fun onError(call: Call<ResponseBaseBean<T>>, result: ApiResult?) {
            if (showError) {
                ApiErrorHandler.handleApiError(AppContextHolder.context, result)
            }
            builder.errorCallback?.invoke(call, result)
        }

        override fun onException(call: Call<ResponseBaseBean<T>>, t: Throwable) {
            t.printStackTrace()
            if (showError) {
                ApiErrorHandler.handleException(AppContextHolder.context, t)
            }
            builder.failureCallback?.invoke(call, t)
        }

        override fun onSuccess(call: Call<ResponseBaseBean<T>>, data: T?) {
            builder.successCallback?.invoke(call, data)
        }
    })
}

/** Function form of [executeResponseCall] for a call that answers ResponseBaseBean. */
inline fun <T> executeCall(call: Call<ResponseBaseBean<T>>, callback: ApiCallbackBuilder<T>.() -> Unit) =
    call.executeResponseCall(true, callback)

/**
 * The JvmName keeps this function's JVM signature apart from the extension of the same name, which
 * compiles to the same parameter list.
 */
@JvmName("executeResponseCallOf")
inline fun <T> executeResponseCall(call: Call<ResponseBaseBean<T>>, showError: Boolean = true, callback: ApiCallbackBuilder<T>.() -> Unit) =
    call.executeResponseCall(showError, callback)
