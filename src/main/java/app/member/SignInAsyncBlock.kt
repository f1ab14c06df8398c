/*
 * Connects a sign-in call's success and error outcomes to handlers that report a SignInResult, or
 * null, through one callback.
 */
package app.member

import com.core.common.bean.member.SignInResult
import app.network.call.ResultCall

class SignInAsyncBlock(
    private val callback: (Boolean, SignInResult?) -> Unit,
) : (ResultCall.Callback<SignInResult>) -> Unit {
    override fun invoke(async: ResultCall.Callback<SignInResult>) {
        async.onSuccess(SignInResultHandler(callback))
        async.onError(SignInErrorHandler(callback))
    }
}
