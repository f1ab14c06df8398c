/*
 * Reports calls with a Void result. Success gives true with null because there is no data, and
 * failure gives false with an optional message.
 */
package app.evbero

import app.network.call.HttpResult

internal class VoidResultSuccessMain(
    private val success: Boolean,
    private val callback: ((Boolean, String?) -> Unit)?,
    private val response: HttpResult<Void>,
) : Function0<Unit> {
    override fun invoke() {
        if (success) {
            callback?.invoke(true, null)
            return
        }
        // The error text is only passed on for code 500100
        callback?.invoke(
            false,
            if (response.code == 500100) response.error else null,
        )
    }
}
