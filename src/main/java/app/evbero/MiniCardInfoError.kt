/*
 * Handles a failed mini card info request by scheduling, via MainThread, a task that reports
 * failure to the optional callback.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo
import network.ApiErrorHandler
import taskqueue.MainThread

internal class MiniCardInfoError(
    private val callback: ((Boolean, NorviTraRoomMiniCardInfo?) -> Unit)?,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ApiResult().apply {
            error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), throwable)
        }
        // The callback always gets false and null from this path, never the error text.
        MainThread.runOnMainThread(MiniCardInfoErrorMain(callback))
    }
}
