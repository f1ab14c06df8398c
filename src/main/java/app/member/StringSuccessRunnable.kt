/*
 * Reports (true, data) for a successful string call; the data may still be null.
 */
package app.member

import app.network.call.HttpResult

class StringSuccessRunnable(
    private val callback: (Boolean, String?) -> Unit,
    private val response: HttpResult<String>,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(true, response.data)
    }
}
