/*
 * Passes the sign-in success flag and response, unexamined, to a main-thread task that chooses
 * between reporting the data or a failure.
 */
package app.member

import com.core.common.bean.member.SignInResult
import app.network.call.HttpResult
import taskqueue.MainThread

class SignInResultHandler(
    private val callback: (Boolean, SignInResult?) -> Unit,
) : (Boolean, HttpResult<SignInResult>) -> Unit {
    override fun invoke(success: Boolean, response: HttpResult<SignInResult>) {
        MainThread.runOnMainThread(SignInSuccessRunnable(success, callback, response))
    }
}
