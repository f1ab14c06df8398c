/*
 * Splits a finished thumbs-up call: success queues a task passing the bean, failure queues a
 * (false, null) report and may also toast the server's message.
 */
package app.member

import com.core.common.bean.member.ThumbsUpBean
import com.core.common.utils.ToastUtils
import app.network.call.HttpResult
import taskqueue.MainThread
import text.isNullLiteral

class ThumbsUpResultHandler(
    private val callback: (Boolean, ThumbsUpBean?) -> Unit,
) : (Boolean, HttpResult<ThumbsUpBean>) -> Unit {
    override fun invoke(success: Boolean, response: HttpResult<ThumbsUpBean>) {
        if (success) {
            MainThread.runOnMainThread(ThumbsUpSuccessRunnable(callback, response))
        } else {
            // Queued before the code check, so every unsuccessful response reports failure; a
            // response with code 50002, for example, gets the report but no toast.
            MainThread.runOnMainThread(ThumbsUpFailureRunnable(callback))
            // For code 50001 the server's message is shown as a toast
            if (response.code == 50001 && !response.error.isNullLiteral()) {
                ToastUtils.showTextToast(response.error)
            }
        }
    }
}
