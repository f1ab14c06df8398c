/*
 * Handles a failed personal rank request by scheduling a MainThread task that reports failure to
 * the optional callback.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraPersonalRank
import network.ApiErrorHandler
import taskqueue.MainThread

internal class PersonalRankError(
    private val callback: ((Boolean, NorviTraPersonalRank?) -> Unit)?,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ApiResult().apply {
            error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), throwable)
        }
        // This path passes only false and null, so no error text or toast comes from a thrown
        // error.
        MainThread.runOnMainThread(PersonalRankErrorMain(callback))
    }
}
