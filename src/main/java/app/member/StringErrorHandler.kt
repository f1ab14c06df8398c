/*
 * Lets the shared API error handler process the throwable and prints its stack trace, then posts a
 * failure report to the main thread.
 */
package app.member

import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

class StringErrorHandler(
    private val callback: (Boolean, String?) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        ApiErrorHandler.handleException(AppContextHolder.context(), t)
        t.printStackTrace()
        MainThread.runOnMainThread(StringErrorRunnable(callback))
    }
}
