package app.member

import com.core.common.api.ApiResult
import com.core.common.bean.member.response.GiftSendResponse
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * Handles a thrown error from the gift-send call.
 */
class GiftSendErrorHandler(
    private val callback: ((Boolean, String?, GiftSendResponse?) -> Unit)?,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The result object is filled with the error message but not used further
        ApiResult().error = ApiErrorHandler.getErrorMessage(AppContextHolder.context(), it)
        // The caller always sees a plain failure, without the message computed above.
        MainThread.runOnMainThread(GiftSendErrorRunnable(callback))
    }
}
