/*
 * Reports failure with no message and no response, and does nothing if no callback was given.
 */
package app.member

import com.core.common.bean.member.response.GiftSendResponse

class GiftSendErrorRunnable(
    private val callback: ((Boolean, String?, GiftSendResponse?) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        callback?.invoke(false, null, null)
    }
}
