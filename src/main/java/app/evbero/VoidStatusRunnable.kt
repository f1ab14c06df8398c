/*
 * Maps a status response to the nullable callback; a true flag reports success with no message.
 */
package app.evbero

import app.network.call.HttpResult

class VoidStatusRunnable(
  private val flag: Boolean,
  private val callback: ((Boolean, String?) -> Unit)?,
  private val result: HttpResult<Void>
) : () -> Unit {

  override fun invoke() {
    when {
      flag -> callback?.invoke(true, null)
      // Only code 500100 passes the error text on; any other failure gives a null message.
      result.code == 500100 -> callback?.invoke(false, result.error)
      else -> callback?.invoke(false, null)
    }
  }
}
