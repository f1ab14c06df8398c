/*
 * Handles a failed live-member request by queuing LiveMemberFailureRunnable through
 * MainThread.runOnMainThread, which reports false with no data, code or message.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import network.ApiErrorHandler
import taskqueue.MainThread

class LiveMemberErrorHandler(
    private val callback: ((Boolean, NorviTraMemberBean?, Int?, String?) -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        ApiResult().apply {
            this.error = ApiErrorHandler.getErrorMessage(
                AppContextHolder.getContext(),
                error
            )
        }
        // The callback may be null; the runnable checks it before calling.
        MainThread.runOnMainThread(LiveMemberFailureRunnable(callback))
    }
}
