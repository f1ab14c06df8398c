package live

import com.core.common.api.ApiResult
import com.core.common.bean.live.AnchorNewTask
import com.core.common.bean.live.AutoMatchStatusBean
import com.core.common.bean.live.EvaluationReview
import com.core.common.bean.live.VideoRoom
import com.core.common.utils.AppContextHolder
import com.quararo.common.data.bean.AvatarListBean
import app.network.call.ResultCall
import live.room.LiveRoomState
import network.ApiErrorHandler
import taskqueue.MainThread
import java.util.HashMap

/** 直播数据仓库 */
class LiveRepository {

    class ObjectLoader(val callback: ((Boolean, Any?) -> Unit)?) : (ResultCall.Callback<Any>) -> Unit {

        override fun invoke(async: ResultCall.Callback<Any>) {
            async.onSuccess { success, result ->
                MainThread.runOnMainThread {
                    // Data is passed only on success; a failed response always delivers null, even
                    // if the result carries data.
                    if (success) callback?.invoke(success, result.data)
                    else callback?.invoke(success, null)
                }
            }
            // Every error ends as (false, null), so callers cannot tell a transport error from a
            // failed response.
            async.onError {
                val errorResult = ApiResult<Any>()
                errorResult.error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it)
                MainThread.runOnMainThread {
                    callback?.invoke(false, null)
                }
            }
        }
    }

    /**
     * Fills the tracking map passed in, in place; a null user id is written as an empty string so
     * the key is always present.
     */
    class NotRequestNetTrack(private var userId: String?) : (HashMap<String, String>) -> Unit {
        override fun invoke(p1: HashMap<String, String>) {
            p1["targetUserId"] = userId ?: ""
            p1["error"] = "not_request_net"
        }
    }

    class AvatarListLoader(
        private val callback: ((Boolean, AvatarListBean?) -> Unit)?
    ) : (ResultCall.Callback<AvatarListBean?>) -> Unit {

        override fun invoke(async: ResultCall.Callback<AvatarListBean?>) {
            async.onSuccess { success, result ->
                MainThread.runOnMainThread {
                    // The callback runs only when the call succeeds; a failed response or an error
                    // never reaches it, so callers get no failure signal.
                    if (success) {
                        callback?.invoke(success, result.data)
                    }
                }
            }
        }
    }

    class VideoRoomLoader(
        private val callback: ((Boolean, VideoRoom?) -> Unit)?
    ) : (ResultCall.Callback<VideoRoom?>) -> Unit {
        override fun invoke(async: ResultCall.Callback<VideoRoom?>) {
            async.onSuccess { success, result ->
                MainThread.runOnMainThread {
                    if (success) {
                        LiveRoomState.instance
                            .logger.d("LiveRepository", "getRoomInfo :: ${result.error}")
                        callback?.invoke(success, result.data)
                    } else {
                        // On failure the callback still gets a non-null VideoRoom that carries
                        // only the error message, so callers can read the error from the room
                        // itself.
                        val video = VideoRoom()
                        video.error = result.error
                        LiveRoomState.instance
                            .logger.d("LiveRepository", "getRoomInfo :: ${result.error}")
                        callback?.invoke(false, video)
                    }
                }
            }

            async.onError { error ->
                MainThread.runOnMainThread {
                    val apiResult = ApiResult<Nothing>()
                    apiResult.error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), error)

                    // Transport errors take the same shape as a failed response: false plus an
                    // empty VideoRoom holding the readable error message.
                    val video = VideoRoom()
                    video.error = apiResult.error
                    callback?.invoke(false, video)
                }
            }
        }
    }

    class AnchorNewTaskLoader(
        private val callback: (Boolean, AnchorNewTask?) -> Unit
    ) : (ResultCall.Callback<AnchorNewTask?>) -> Unit {
        override fun invoke(async: ResultCall.Callback<AnchorNewTask?>) {
            // Unlike the other loaders, this one does not switch to the main thread, so the
            // callback runs on whatever thread ResultCall delivers on.
            async.onSuccess { success, result ->
                if (success) {
                    callback.invoke(success, result.data)
                } else {
                    callback.invoke(success, null)
                }
            }
            async.onError { callback.invoke(false, null) }
        }
    }

    class EvaluationReviewLoader(
        private val callback: (Boolean, EvaluationReview?) -> Unit
    ) : (ResultCall.Callback<EvaluationReview?>) -> Unit {
        override fun invoke(async: ResultCall.Callback<EvaluationReview?>) {
            // The callback runs on the delivering thread, not the main thread; on failure it gets
            // null rather than a partial result.
            async.onSuccess { success, result ->
                if (success) {
                    callback.invoke(success, result.data)
                } else {
                    callback.invoke(success, null)
                }
            }
            async.onError { callback.invoke(false, null) }
        }
    }

    /** 获取当前自动匹配状态 */
    class AutoMatchStatusLoader(
        private val callback: ((Boolean, AutoMatchStatusBean?) -> Unit)?
    ) : (ResultCall.Callback<AutoMatchStatusBean?>) -> Unit {

        override fun invoke(async: ResultCall.Callback<AutoMatchStatusBean?>) {
            async.onSuccess { success, result ->
                MainThread.runOnMainThread {
                    if (success) {
                        callback?.invoke(success, result.data)
                    } else {
                        callback?.invoke(success, null)
                    }
                }
            }
            // The exception is logged and passed to the shared error handler before the callback
            // gets (false, null) on the main thread.
            async.onError {
                it.printStackTrace()
                ApiErrorHandler.handleException(AppContextHolder.getContext(), it)
                MainThread.runOnMainThread {
                    callback?.invoke(false, null)
                }
            }
        }
    }

    companion object {
        /**
         * A configurer that registers no handlers, for calls whose outcome is ignored.
         */
        fun EmptyAsyncConfigurer(async: ResultCall.Callback<Any?>) {
        }
    }
}
