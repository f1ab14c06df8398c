/*
 * Turns a gift-send outcome into the three-value callback: success gives (true, null, data), while
 * failure gives (false, message or null, null), so a failure with code 500 yields (false, null,
 * null).
 */
package app.member

import com.core.common.bean.member.response.GiftSendResponse
import app.network.call.HttpResult

class GiftSendSuccessRunnable(
    private val success: Boolean,
    private val callback: ((Boolean, String?, GiftSendResponse?) -> Unit)?,
    private val response: HttpResult<GiftSendResponse>,
) : () -> Unit {
    override fun invoke() {
        if (success) {
            // No message is passed on success, and the response data itself may still be null.
            callback?.invoke(true, null, response.data)
        } else {
            // Only code 500100 passes the server's message on to the caller
            callback?.invoke(false, if (response.code == 500100) response.error else null, null)
        }
    }
}
