/*
 * Handles a failed live room request by scheduling, through MainThread, a task that reports
 * failure to the optional callback.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import network.ApiErrorHandler
import taskqueue.MainThread

internal class LiveRoomError(
    private val callback: ((Boolean, NorviTraRoomBean?) -> Unit)?,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ApiResult().apply {
            error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), throwable)
        }
        // The callback receives only false and null here, so no error text reaches it.
        MainThread.runOnMainThread(LiveRoomErrorMain(callback))
    }
}
