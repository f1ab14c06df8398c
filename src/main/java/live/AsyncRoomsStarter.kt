/*
 * Hooks onResult into a ResultCall's success path through BooleanCallbackHandler; only onSuccess
 * is registered.
 */
package live

import app.network.call.ResultCall

class AsyncRoomsStarter(private val onResult: (result: Boolean) -> Unit) : (((ResultCall.Callback<Any?>) -> Unit)) {
    override fun invoke(async: ResultCall.Callback<Any?>) {
        async.onSuccess(BooleanCallbackHandler(onResult))
    }
}
