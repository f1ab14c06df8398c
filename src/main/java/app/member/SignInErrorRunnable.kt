/*
 * Main-thread task reporting a failed sign-in call as (false, null).
 */
package app.member

import com.core.common.bean.member.SignInResult

class SignInErrorRunnable(
    private val callback: (Boolean, SignInResult?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(false, null)
    }
}
