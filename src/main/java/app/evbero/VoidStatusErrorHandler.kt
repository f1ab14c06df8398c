/*
 * Handles a failed status request by queuing VoidStatusFailureRunnable through
 * MainThread.runOnMainThread, so the callback receives false and a null message.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

class VoidStatusErrorHandler(
  private val callback: ((Boolean, String?) -> Unit)?
) : (Throwable) -> Unit {

  override fun invoke(err: Throwable) {
    ApiResult().apply {
      error = ApiErrorHandler.getErrorMessage(
        context = AppContextHolder.getContext(),
        throwable = err
      )
    }.also {
      MainThread.runOnMainThread(
        VoidStatusFailureRunnable(callback)
      )
    }
  }
}
