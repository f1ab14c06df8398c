/*
 * Passes a finished call's success flag and response, unexamined, to a task queued via MainThread,
 * which decides what the callback receives.
 */
package app.member

import app.network.call.HttpResult
import taskqueue.MainThread

class GenericResultHandler(
    private val callback: (Boolean, Any?) -> Unit,
) : (Boolean, HttpResult<Any?>) -> Unit {
    override fun invoke(success: Boolean, response: HttpResult<Any?>) {
        MainThread.runOnMainThread(GenericSuccessRunnable(success, callback, response))
    }
}
