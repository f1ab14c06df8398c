/*
 * Splits a finished string call: success queues a task passing the data, failure queues a (false,
 * null) report and may also toast the server's message.
 */
package app.member

import com.core.common.utils.ToastUtils
import app.network.call.HttpResult
import taskqueue.MainThread
import text.isNullLiteral

class StringResultHandler(
    private val callback: (Boolean, String?) -> Unit,
) : (Boolean, HttpResult<String>) -> Unit {
    override fun invoke(success: Boolean, response: HttpResult<String>) {
        if (success) {
            MainThread.runOnMainThread(StringSuccessRunnable(callback, response))
        } else {
            // The failure report is queued before the code check, so it is posted whether or not a
            // toast follows.
            MainThread.runOnMainThread(StringFailureRunnable(callback))
            // For code 50001 the server's message is shown as a toast
            if (response.code == 50001 && !response.error.isNullLiteral()) {
                ToastUtils.showTextToast(response.error)
            }
        }
    }
}
