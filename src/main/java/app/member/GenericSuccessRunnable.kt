/*
 * Reports (true, response data) when the call succeeded, else (false, null), so a failed
 * response's data is not passed on.
 */
package app.member

import app.network.call.HttpResult

class GenericSuccessRunnable(
    private val success: Boolean,
    private val callback: (Boolean, Any?) -> Unit,
    private val response: HttpResult<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (success) {
            callback.invoke(true, response.data)
        } else {
            callback.invoke(false, null)
        }
    }
}
