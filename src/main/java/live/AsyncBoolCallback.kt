/*
 * Turns a ResultCall outcome into a single nullable Boolean callback. configure registers a
 * response handler and an error handler, and each one posts its result to the main thread. A
 * response passes its success flag through unchanged. A thrown error is printed and handed to
 * ApiErrorHandler with the app context, then reported as false.
 */
package live

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

internal class AsyncBoolCallback(private val callback: ((Boolean) -> Unit)?) {

    fun configure(builder: ResultCall.Callback<Any>) {
        builder.onSuccess(ResponseHandler(callback)::onResponse)
        builder.onError(ErrorHandler(callback)::onError)
    }

    private class ResponseHandler(private val callback: ((Boolean) -> Unit)?) {

        /**
         * The HttpResult body is not read. Only the success flag decides the value, and it is
         * delivered later on the main thread rather than here.
         */
        fun onResponse(success: Boolean, data: HttpResult<Any>) {
            MainThread.runOnMainThread(NotifyDelayed(success, callback))
        }

        private class NotifyDelayed(private val success: Boolean, private val callback: ((Boolean) -> Unit)?) : () -> Unit {

            override fun invoke() {
                if (success) {
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            }
        }
    }

    private class ErrorHandler(private val callback: ((Boolean) -> Unit)?) {

        fun onError(error: Throwable) {
            error.printStackTrace()
            ApiErrorHandler.handleException(AppContextHolder.getContext(), error)
            MainThread.runOnMainThread(NotifyFailure(callback))
        }

        private class NotifyFailure(private val callback: ((Boolean) -> Unit)?) : () -> Unit {

            override fun invoke() {
                callback?.invoke(false)
            }
        }
    }
}
