/*
 * Turns a ResultCall callback's outcomes into one true/false result for the given callback, run on
 * the main thread, toasting the response's error text when a call reports failure.
 */
package app.member

import app.network.call.ResultCall
import com.core.common.utils.ToastUtils
import taskqueue.MainThread

class AsyncCheck(private val callback: (Boolean) -> Unit) {
    /**
     * The callback gets true only when onSuccess reports isSuccess; a failed response and onError
     * both give false.
     */
    fun configure(async: ResultCall.Callback<Any>) {
        async.onSuccess { isSuccess, response ->
            MainThread.runOnMainThread {
                if (isSuccess) {
                    callback.invoke(true)
                } else {
                    // A null error skips the toast, but false is still delivered.
                    response.error?.let {
                        ToastUtils.showTextToast(it)
                    }
                    callback.invoke(false)
                }
            }
        }

        async.onError {
            MainThread.runOnMainThread {
                callback.invoke(false)
            }
        }

    }
}
