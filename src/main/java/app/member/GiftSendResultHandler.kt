/*
 * Forwards the success flag and gift-send response to a main-thread task that sorts out message
 * and data; a null callback is carried along unchecked.
 */
package app.member

import com.core.common.bean.member.response.GiftSendResponse
import app.network.call.HttpResult
import taskqueue.MainThread

class GiftSendResultHandler(
    private val callback: ((Boolean, String?, GiftSendResponse?) -> Unit)?,
) : (Boolean, HttpResult<GiftSendResponse>) -> Unit {
    override fun invoke(success: Boolean, response: HttpResult<GiftSendResponse>) {
        MainThread.runOnMainThread(GiftSendSuccessRunnable(success, callback, response))
    }
}
