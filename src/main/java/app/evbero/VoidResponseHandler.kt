/*
 * Queues VoidResultRunnable with the success flag and the response through
 * MainThread.runOnMainThread instead of calling back directly.
 */
package app.evbero

import app.network.call.HttpResult
import taskqueue.MainThread

class VoidResponseHandler(
  private val callback: ((Boolean, String?) -> Unit)?
) : (Boolean, HttpResult<Void>) -> Unit {

  override fun invoke(success: Boolean, response: HttpResult<Void>) {
    MainThread.runOnMainThread(
      VoidResultRunnable(success, callback, response)
    )
  }
}
