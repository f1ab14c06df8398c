/*
 * Adapts a ResultCall callback for a VideoRoom request to a nullable listener that takes a flag,
 * an Int code and the room. Registration installs a success handler and a failure handler that
 * share that listener, and each reports inside runOnMainThread.
 */
package live

import com.core.common.bean.live.VideoRoom
import com.core.common.utils.AppContextHolder
import app.network.call.HttpResult
import app.network.call.ResultCall
import network.ApiErrorHandler
import taskqueue.runOnMainThread

class RoomRequestAsync(
    private val onResult: ((Boolean, Int, VideoRoom?) -> Unit)?,
) : (ResultCall.Callback<VideoRoom>) -> Unit {

    override fun invoke(result: ResultCall.Callback<VideoRoom>) {
        result.onSuccess(RoomSuccessHandler(onResult))
        result.onError(RoomFailureHandler(onResult))
    }

    private class RoomSuccessHandler(
        private val onResult: ((Boolean, Int, VideoRoom?) -> Unit)?,
    ) : (Boolean, HttpResult<VideoRoom>) -> Unit {

        override fun invoke(success: Boolean, it: HttpResult<VideoRoom>) {
            runOnMainThread {
                if (success) {
                    onResult?.invoke(true, it.code, it.data)
                } else {
                    // A failed response keeps its code but drops the data, passing null for the
                    // room.
                    onResult?.invoke(false, it.code, null)
                }
            }
        }
    }

    private class RoomFailureHandler(
        private val onResult: ((Boolean, Int, VideoRoom?) -> Unit)?,
    ) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            it.printStackTrace()
            ApiErrorHandler.handleException(
                AppContextHolder.getContext(),
                it
            )
            runOnMainThread {
                // A thrown error has no response, so 0 fills the non-null code slot after
                // ApiErrorHandler has handled the error.
                onResult?.invoke(false, 0, null)
            }
        }
    }
}
