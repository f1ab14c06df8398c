/*
 * Passes the success flag and the Void HttpResult to VoidResultSuccessMain, so the callback is
 * only invoked inside the task that MainThread runs.
 */
package app.evbero

import app.network.call.HttpResult
import taskqueue.MainThread

internal class VoidResultSuccess(
    private val callback: ((Boolean, String?) -> Unit)?,
) : Function2<Boolean, HttpResult<Void>, Unit> {
    override fun invoke(
        success: Boolean,
        response: HttpResult<Void>,
    ) {
        MainThread.runOnMainThread(VoidResultSuccessMain(success, callback, response))
    }
}
