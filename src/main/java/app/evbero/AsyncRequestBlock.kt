/*
 * Registers success and error handlers on a void ResultCall callback, both built around the same
 * optional two-argument callback.
 */
package app.evbero

import app.network.call.ResultCall

class AsyncRequestBlock(
    private val callback: ((Boolean, String?) -> Unit)?
) : Function1<ResultCall.Callback<Void>, Unit> {
    override fun invoke(async: ResultCall.Callback<Void>) {
        async.onSuccess(VoidResultSuccess(callback))
        async.onError(VoidResultError(callback))
    }
}
