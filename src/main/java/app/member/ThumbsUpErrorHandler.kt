/*
 * On a thumbs-up call error, lets the shared API error handler process the throwable and prints
 * its stack trace, then posts a (false, null) report.
 */
package app.member

import com.core.common.bean.member.ThumbsUpBean
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

class ThumbsUpErrorHandler(
    private val callback: (Boolean, ThumbsUpBean?) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        ApiErrorHandler.handleException(AppContextHolder.context(), t)
        t.printStackTrace()
        MainThread.runOnMainThread(ThumbsUpErrorRunnable(callback))
    }
}
