/*
 * Bridges a ResultCall callback to a nullable listener that takes a flag and an untyped payload.
 * On success the response data is passed straight through. A failed response and a thrown error
 * both send a new VideoRoom whose error field holds the message, so a failure always arrives as a
 * VideoRoom. Every listener call runs inside runOnMainThread.
 */
package live

import com.core.common.api.ApiResult
import com.core.common.bean.live.VideoRoom
import com.core.common.utils.AppContextHolder
import app.network.call.HttpResult
import app.network.call.ResultCall
import network.ApiErrorHandler
import taskqueue.runOnMainThread

internal class ObjectRequestAsync(
    private val onResult: ((Boolean, Any?) -> Unit)?,
) : (ResultCall.Callback<Any?>) -> Unit {
    /**
     * 注册成功与失败回调，失败时以 VideoRoom 携带错误信息。
     */
    override fun invoke(result: ResultCall.Callback<Any?>) {
        result.onSuccess(ObjectSuccessHandler(onResult))
        result.onError(ObjectFailureHandler(onResult))
    }

    private class ObjectSuccessHandler(
        private val onResult: ((Boolean, Any?) -> Unit)?,
    ) : (Boolean, HttpResult<Any?>) -> Unit {
        override fun invoke(success: Boolean, it: HttpResult<Any?>) {
            if (success) {
                runOnMainThread {
                    onResult?.invoke(true, it.data)
                }
            } else {
                val room = VideoRoom().apply {
                    error = it.error
                }
                runOnMainThread {
                    onResult?.invoke(false, room)
                }
            }
        }

    }

    private class ObjectFailureHandler(
        private val onResult: ((Boolean, Any?) -> Unit)?,
    ) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // The message from ApiErrorHandler.getErrorMessage is stored in an ApiResult first,
            // then copied into the VideoRoom's error field.
            val apiResult = ApiResult()
            apiResult.error = (ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it))
            val room = VideoRoom()
            room.error = apiResult.error
            runOnMainThread {
                onResult?.invoke(false, room)
            }
        }
    }
}
