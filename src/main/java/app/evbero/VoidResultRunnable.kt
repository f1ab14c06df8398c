package app.evbero

import app.network.call.HttpResult

class VoidResultRunnable(
  private val isSuccess: Boolean,
  private val callback: ((Boolean, String?) -> Unit)?,
  private val response: HttpResult<Void>
) : () -> Unit {

  /**
   * Only code 500100 keeps the message on failure; other codes give null.
   */
  override fun invoke() {
    // On success the response message is passed on as well
    when {
      isSuccess -> callback?.invoke(true, response.error)
      response.code == 500100 -> callback?.invoke(false, response.error)
      else -> callback?.invoke(false, null)
    }
  }
}
