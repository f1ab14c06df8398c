/*
 * Binds VoidStatusResponseHandler and VoidStatusErrorHandler to a ResultCall callback, so that
 * both success and error reach one nullable (Boolean, String?) callback through the VoidStatus
 * runnables.
 */
package app.evbero

import app.network.call.ResultCall

/**
 * Same wiring as VoidMessageRequestBlock, but success reports no message.
 */
class VoidStatusRequestBlock(
  private val callback: ((Boolean, String?) -> Unit)?
) : (ResultCall.Callback<Void>) -> Unit {

  override fun invoke(async: ResultCall.Callback<Void>) {
    bindAsyncCallbacks(async)
  }

  private fun bindAsyncCallbacks(async: ResultCall.Callback<Void>) {
    async.onSuccess(VoidStatusResponseHandler(callback))
    async.onError(VoidStatusErrorHandler(callback))
  }
}
