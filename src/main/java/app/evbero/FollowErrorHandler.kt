/*
 * Turns a request failure into a failed follow result: ApiErrorHandler.getErrorMessage builds a
 * message from the throwable, stores it on an ApiResult and hands it to FollowFailureRunnable
 * through MainThread.runOnMainThread.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

class FollowErrorHandler(
  private val callback: (Boolean, String?) -> Unit
) : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    ApiResult().apply {
      error = ApiErrorHandler.getErrorMessage(
        AppContextHolder.getContext(),
        throwable
      )
    }.also { apiResult ->
      MainThread.runOnMainThread(
        FollowFailureRunnable(callback, apiResult)
      )
    }
  }
}
