/*
 * Handles a failed request that has no result body by scheduling a MainThread task that reports
 * failure.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

internal class VoidResultError(
    private val callback: ((Boolean, String?) -> Unit)?,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ApiResult().apply {
            error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), throwable)
        }
        // The callback gets false with a null string here, unlike VoidResultSuccessMain, which can
        // pass error text.
        MainThread.runOnMainThread(VoidResultErrorMain(callback))
    }
}
