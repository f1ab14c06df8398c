/*
 * Reduces a success flag plus HTTP result to a single Boolean call, ignoring the result object
 * itself.
 */
package live

import app.network.call.HttpResult

internal class BooleanCallbackHandler(private val onResult: (Boolean) -> Unit) :
    (Boolean, HttpResult<Any?>) -> Unit {
    override fun invoke(success: Boolean, it: HttpResult<Any?>) {
        if (success) {
            onResult.invoke(true)
        } else {
            onResult.invoke(false)
        }
    }
}
