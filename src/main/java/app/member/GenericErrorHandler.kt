/*
 * Discards the throwable and posts a failure report to the main thread.
 */
package app.member

import taskqueue.MainThread

class GenericErrorHandler(
    private val callback: (Boolean, Any?) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        MainThread.runOnMainThread(GenericErrorRunnable(callback))
    }
}
