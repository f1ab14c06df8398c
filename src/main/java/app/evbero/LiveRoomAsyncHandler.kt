package app.evbero

import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import network.ApiErrorHandler

class LiveRoomAsyncHandler(private val onResult: ((Boolean, NorviTraRoomBean?, String?) -> Unit)?) :
    (ResultCall.Callback<NorviTraRoomBean>) -> Unit {

    override fun invoke(call: ResultCall.Callback<NorviTraRoomBean>) = runLiveRoomAsync(call)

    fun runLiveRoomAsync(call: ResultCall.Callback<NorviTraRoomBean>) {
        call.onSuccess { success, result ->
            if (success) {
                // Callbacks run on the calling thread, not posted to the main thread.
                onResult?.invoke(true, result.data, null)
            } else {
                // On failure, data is passed only for code 500101 and the error text only for code
                // 500100; other codes give two nulls.
                onResult?.invoke(
                    false,
                    if (result.code == 500101) result.data else null,
                    if (result.code == 500100) result.error else null
                )
            }
        }
        // The error result built here is discarded, and the callback gets no message, unlike the
        // server-failure path.
        call.onError { throwable ->
            ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.get(), throwable))
            onResult?.invoke(false, null, null)
        }
    }
}
