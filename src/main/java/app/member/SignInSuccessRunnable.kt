/*
 * Reports (true, data) for a successful sign-in; on failure the response body is ignored and
 * (false, null) is reported.
 */
package app.member

import com.core.common.bean.member.SignInResult
import app.network.call.HttpResult

class SignInSuccessRunnable(
    private val success: Boolean,
    private val callback: (Boolean, SignInResult?) -> Unit,
    private val response: HttpResult<SignInResult>,
) : () -> Unit {
    override fun invoke() {
        if (success) {
            callback.invoke(true, response.data)
        } else {
            callback.invoke(false, null)
        }
    }
}
