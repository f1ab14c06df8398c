/*
 * Calls the follow callback with false and the error text held by the ApiResult.
 */
package app.evbero

import com.core.common.api.ApiResult

class FollowFailureRunnable(
  private val callback: (Boolean, String?) -> Unit,
  private val apiResult: ApiResult
) : () -> Unit {

  override fun invoke() {
    callback.invoke(false, apiResult.error)
  }
}
