/*
 * Wires a ResultCall callback for a Void request to SimpleResponseHandler and SimpleErrorHandler;
 * the parameter hides the field, so this.callback is needed to reach it.
 */
package app.evbero

import app.network.call.ResultCall

class SimpleRequestBlock(
    private val callback: ((Boolean, String?) -> Unit)?
) : (ResultCall.Callback<Void>) -> Unit {

    override fun invoke(callback: ResultCall.Callback<Void>) {
        bindCallbacks(callback)
    }

    private fun bindCallbacks(callback: ResultCall.Callback<Void>) {
        callback.onSuccess(SimpleResponseHandler(this.callback))
        callback.onError(SimpleErrorHandler(this.callback))
    }
}
