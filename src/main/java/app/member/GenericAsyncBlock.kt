/*
 * Wires a result call's success and error paths to handlers that report back through one (Boolean,
 * Any?) callback.
 */
package app.member

import app.network.call.ResultCall

class GenericAsyncBlock(
    private val callback: (Boolean, Any?) -> Unit,
) : (ResultCall.Callback<Any?>) -> Unit {
    override fun invoke(async: ResultCall.Callback<Any?>) {
        async.onSuccess(GenericResultHandler(callback))
        async.onError(GenericErrorHandler(callback))
    }
}
