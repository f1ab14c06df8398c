/*
 * Adapts a ResultCall callback with a Void body into a (Boolean, String?) listener, and reports to
 * the listener only through MainThread.runOnMainThread. On success, the flag and result are passed
 * to AsyncSuccessNotifier.
 */
package app.evbero

import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

class AsyncRequestHandler(private val onResult: ((Boolean, String?) -> Unit)?) :
    (ResultCall.Callback<Void>) -> Unit {

    /**
     * invoke only forwards to runAsync, so the handler can be passed wherever a callback-consuming
     * function is expected.
     */
    override fun invoke(call: ResultCall.Callback<Void>) = runAsync(call)

    fun runAsync(call: ResultCall.Callback<Void>) {
        call.onSuccess { success, result ->
            MainThread.runOnMainThread(AsyncSuccessNotifier(success, onResult, result))
        }
        call.onError { t ->
            ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.get(), t))
            // For any thrown failure, the listener gets (false, null).
            MainThread.runOnMainThread {
                onResult?.invoke(false, null)
            }
        }
    }
}
