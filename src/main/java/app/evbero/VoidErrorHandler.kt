/*
 * Handles a failed request by queuing VoidFailureRunnable through MainThread.runOnMainThread, so
 * the callback then gets false and a null message.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

class VoidErrorHandler(
  private val callback: ((Boolean, String?) -> Unit)?
) : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    ApiResult().apply {
      error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), throwable)
    }.also {
      MainThread.runOnMainThread(
        VoidFailureRunnable(callback)
      )
    }
  }
}
