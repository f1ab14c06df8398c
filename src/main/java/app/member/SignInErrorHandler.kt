/*
 * Drops the sign-in error without logging it and posts a failure report to the main thread.
 */
package app.member

import com.core.common.bean.member.SignInResult
import taskqueue.MainThread

class SignInErrorHandler(
    private val callback: (Boolean, SignInResult?) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        MainThread.runOnMainThread(SignInErrorRunnable(callback))
    }
}
