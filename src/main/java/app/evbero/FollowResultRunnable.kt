/*
 * Turns a follow response into a callback with a success flag and an optional message.
 */
package app.evbero

import app.network.call.HttpResult
import com.core.common.bean.member.response.FollowBean

class FollowResultRunnable(
  private val async: Boolean,
  private val callback: (Boolean, String?) -> Unit,
  private val result: HttpResult<FollowBean>
) : () -> Unit {

  override fun invoke() {
    when {
      async -> callback(true, null)
      // Only code 500100 passes the server error text on; any other failed code gives a null
      // message.
      result.code == 500100 -> callback(false, result.error)
      else -> callback(false, null)
    }
  }
}
