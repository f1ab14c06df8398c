/*
 * Turns a room request's ResultCall into a (success, room, message) listener call posted to the
 * main thread. A successful result passes its data. An unsuccessful result passes data or error
 * text only for two specific codes. A thrown failure passes nothing.
 */
package app.evbero

import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import network.ApiErrorHandler
import taskqueue.MainThread

class LiveRoomAsyncHandler(private val onResult: ((Boolean, NorviTraRoomBean?, String?) -> Unit)?) :
    (ResultCall.Callback<NorviTraRoomBean>) -> Unit {

    override fun invoke(call: ResultCall.Callback<NorviTraRoomBean>) = runLiveRoomAsync(call)

    fun runLiveRoomAsync(call: ResultCall.Callback<NorviTraRoomBean>) {
        call.onSuccess { success, result ->
            // Callbacks are handed to the main thread (their callers set LiveData), as the other room requests do.
            if (success) {
                MainThread.runOnMainThread { onResult?.invoke(true, result.data, null) }
            } else {
                // For an unsuccessful result, code 500101 keeps the room data and 500100 keeps the
                // error text. Any other code yields (false, null, null).
                MainThread.runOnMainThread {
                    onResult?.invoke(
                        false,
                        if (result.code == 500101) result.data else null,
                        if (result.code == 500100) result.error else null
                    )
                }
            }
        }
        call.onError { throwable ->
            ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.get(), throwable))
            MainThread.runOnMainThread { onResult?.invoke(false, null, null) }
        }
    }
}
