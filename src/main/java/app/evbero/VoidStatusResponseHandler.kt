/*
 * Queues VoidStatusRunnable with the flag and the result through MainThread.runOnMainThread, and
 * leaves the mapping of the outcome to that runnable.
 */
package app.evbero

import app.network.call.HttpResult
import taskqueue.MainThread

class VoidStatusResponseHandler(
  private val callback: ((Boolean, String?) -> Unit)?
) : (Boolean, HttpResult<Void>) -> Unit {

  override fun invoke(flag: Boolean, result: HttpResult<Void>) {
    MainThread.runOnMainThread(
      VoidStatusRunnable(flag, callback, result)
    )
  }
}
