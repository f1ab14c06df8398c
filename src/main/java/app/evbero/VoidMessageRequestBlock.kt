/*
 * Wires a ResultCall callback for a Void request to VoidResponseHandler and VoidErrorHandler, and
 * both report to the same nullable callback.
 */
package app.evbero

import app.network.call.ResultCall

class VoidMessageRequestBlock(
  private val callback: ((Boolean, String?) -> Unit)?
) : (ResultCall.Callback<Void>) -> Unit {

  override fun invoke(call: ResultCall.Callback<Void>) {
    bindAsyncCallbacks(call)
  }

  private fun bindAsyncCallbacks(call: ResultCall.Callback<Void>) {
    call.onSuccess(VoidResponseHandler(callback))
    call.onError(VoidErrorHandler(callback))
  }
}
