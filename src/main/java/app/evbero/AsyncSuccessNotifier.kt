/*
 * Reports a finished request to onResult: true with no message when success is set, otherwise
 * false plus response.error only when the code is 500100.
 */
package app.evbero

import app.network.call.HttpResult

class AsyncSuccessNotifier(
    private val success: Boolean,
    private val onResult: ((Boolean, String?) -> Unit)?,
    private val response: HttpResult<Void>,
) : Function0<Unit> {

    override fun invoke() {

        if (success) {
            onResult?.invoke(true, null)
        } else {
            onResult?.invoke(
                false,
                if (response.code == 500100) response.error else null
            )
        }
    }
}
