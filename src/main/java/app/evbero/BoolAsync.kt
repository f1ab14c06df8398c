/*
 * Adapts a nullable one-argument Boolean callback to a ResultCall callback by registering a
 * success handler and an error handler on it. Both handlers wrap their report in a notifier object
 * and hand it to MainThread.runOnMainThread, so onResult is called from that posted task rather
 * than inline. A failed response with code 500100 shows its error text as a toast before reporting
 * false, while a thrown error reports false with no toast.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import network.ApiErrorHandler
import taskqueue.MainThread

class BoolAsync(
    private val onResult: ((Boolean) -> Unit)?
) : Function1<ResultCall.Callback<Void>, Unit> {

    /**
     * Each handler keeps its own reference to onResult, and a null onResult turns every report
     * into a no-op.
     */
    override fun invoke(callback: ResultCall.Callback<Void>) {
        callback.onSuccess(BoolSuccessHandler(onResult))
        callback.onError(BoolErrorHandler(onResult))
    }

    private class BoolSuccessHandler(
        private val onResult: ((Boolean) -> Unit)?
    ) : Function2<Boolean, HttpResult<Void>, Unit> {

        override fun invoke(success: Boolean, response: HttpResult<Void>) {
            MainThread.runOnMainThread(
                BoolSuccessNotifier(success, onResult, response)
            )
        }

        private class BoolSuccessNotifier(
            private val success: Boolean,
            private val onResult: ((Boolean) -> Unit)?,
            private val response: HttpResult<Void>,
        ) : Function0<Unit> {

            override fun invoke() {
                if (success) {
                    onResult?.invoke(true)
                } else {
                    // Only code 500100 surfaces its error text, and only when that text is
                    // non-null; for example, code 400 reports false with no toast.
                    if (response.code == 500100) {
                        response.error?.let { ToastUtils.makeTextToast(it) }
                    }
                    onResult?.invoke(false)
                }
            }
        }
    }

    private class BoolErrorHandler(
        private val onResult: ((Boolean) -> Unit)?
    ) : Function1<Throwable, Unit> {

        override fun invoke(throwable: Throwable) {

            val result = ApiResult()
            result.setError(
                ApiErrorHandler.getErrorMessage(
                    AppContextHolder.getContext(),
                    throwable
                )
            )
            // A thrown error always ends as false; the toast path is reached only through a failed
            // response.
            MainThread.runOnMainThread(BoolErrorNotifier(onResult))
        }


        private class BoolErrorNotifier(
            private val onResult: ((Boolean) -> Unit)?,
        ) : Function0<Unit> {

            override fun invoke() {
                onResult?.invoke(false)
            }
        }
    }
}
