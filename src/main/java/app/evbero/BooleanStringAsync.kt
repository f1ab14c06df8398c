/*
 * Adapts a nullable (Boolean, String?) callback to a ResultCall callback, and both the success and
 * error paths post their report through MainThread.runOnMainThread. A completed call with the
 * success flag set reports true with no message. A completed call without it reports false and
 * passes the response error only for code 500100. A thrown error reports false with a null
 * message, so network-level failures reach the caller without any text.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

class BooleanStringAsync(
    private val onResult: ((Boolean, String?) -> Unit)?
) : Function1<ResultCall.Callback<Void>, Unit> {

    override fun invoke(callback: ResultCall.Callback<Void>) {
        callback.onSuccess(SuccessHandler(onResult))
        callback.onError(ErrorHandler(onResult))
    }

    private class SuccessHandler(
        private val onResult: ((Boolean, String?) -> Unit)?
    ) : Function2<Boolean, HttpResult<Void>, Unit> {

        override fun invoke(success: Boolean, response: HttpResult<Void>) {
            MainThread.runOnMainThread(
                SuccessNotifier(success, onResult, response)
            )
        }

        private class SuccessNotifier(
            private val success: Boolean,
            private val onResult: ((Boolean, String?) -> Unit)?,
            private val response: HttpResult<Void>,
        ) : Function0<Unit> {

            override fun invoke() {

                if (success) {
                    onResult?.invoke(true, null)
                } else {
                    // For example, code 500100 with error text passes that text, while code 404
                    // passes null even if the response carried an error.
                    onResult?.invoke(
                        false,
                        if (response.code == 500100) response.error else null
                    )
                }
            }
        }
    }

    private class ErrorHandler(
        private val onResult: ((Boolean, String?) -> Unit)?
    ) : Function1<Throwable, Unit> {

        override fun invoke(throwable: Throwable) {

            val result = ApiResult()
            result.setError(
                ApiErrorHandler.getErrorMessage(
                    AppContextHolder.getContext(),
                    throwable
                )
            )
            MainThread.runOnMainThread(ErrorNotifier(onResult))
        }

        private class ErrorNotifier(
            private val onResult: ((Boolean, String?) -> Unit)?,
        ) : Function0<Unit> {

            override fun invoke() {
                // The message is always null here, so to the caller this looks the same as a
                // failed response whose code is not 500100.
                onResult?.invoke(false, null)
            }
        }
    }

}
