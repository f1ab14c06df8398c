/*
 * Attaches gift-send success and error handlers to a result call; the callback is nullable, and
 * the runnables skip reporting when it is null.
 */
package app.member

import com.core.common.bean.member.response.GiftSendResponse
import app.network.call.ResultCall

class GiftSendAsyncBlock(
    private val callback: ((Boolean, String?, GiftSendResponse?) -> Unit)?,
) : (ResultCall.Callback<GiftSendResponse>) -> Unit {
    override fun invoke(async: ResultCall.Callback<GiftSendResponse>) {
        async.onSuccess(GiftSendResultHandler(callback))
        async.onError(GiftSendErrorHandler(callback))
    }
}
