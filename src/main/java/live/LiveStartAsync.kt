/*
 * Handles the response to starting a live session. configure builds a response handler and an
 * error handler, and both share the callback, targetId and comeFrom. On success the room goes to
 * the callback, and LiveRoomState records a sender duration starting now, tracks "live_start" and
 * clears the current member. On failure a dialog, toast or navigation may follow depending on the
 * code, and then the code is reported as text and "live_start_error" is tracked. Thrown errors
 * report "net_error" instead.
 */
package live

import android.text.TextUtils
import app.network.call.HttpResult
import app.network.call.ResultCall
import router.Router
import com.core.common.api.ApiResult
import com.core.common.bean.live.LiveDurationBean
import com.core.common.bean.live.VideoRoom
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import live.room.LiveRoomState
import network.ApiErrorHandler

internal class LiveStartAsync(
    private val callback: ((Boolean, VideoRoom?, String) -> Unit)?,
    private val targetId: String,
    private val comeFrom: Int
) {

    fun configure(builder: ResultCall.Callback<VideoRoom>) {
        builder.onSuccess(LiveStartResponseHandler(callback, targetId, comeFrom)::onLiveStart)
        builder.onError(LiveStartErrorHandler(callback, targetId, comeFrom)::onError)
    }

    private class LiveStartResponseHandler(
        private val callback: ((Boolean, VideoRoom?, String) -> Unit)?,
        private val targetId: String,
        private val comeFrom: Int
    ) {

        fun onLiveStart(success: Boolean, data: HttpResult<VideoRoom>) {
            if (success) {
                // The callback runs before LiveRoomState is updated. Code inside the callback
                // therefore still sees the previous duration entry and current member.
                callback?.invoke(true, data.data, "success")
                val instance = LiveRoomState
                val bean = LiveDurationBean()
                bean.userType = "sender"
                bean.liveId = data.data?.live_id
                bean.startTime = System.currentTimeMillis()
                instance.setLiveDuration(bean)
                instance.trackLiveEvent("live_start", data.data?.live_id, targetId, comeFrom, instance.getComeFromValue(comeFrom))
                instance.setCurrentMember(null)
            } else {
                if (data.code == 31001) {
                    Router.build("/live/hintDialog").withString("content", data.error).navigate()
                } else if (data.code == 500100) {
                    if (!TextUtils.isEmpty(data.error)) {
                        ToastUtils.showTextToast(data.error)
                    }
                } else if (data.code == 70001) {
                    if (!TextUtils.isEmpty(data.error)) {
                        ToastUtils.showTextToast(data.error)
                    }
                    // A 70001 failure also navigates to the match-service stop route, but only
                    // when comeFrom is 2 or 4. For other comeFrom values it only shows the toast.
                    if (comeFrom == 2 || comeFrom == 4) {
                        Router.navigateTo("/live/match_service/stop")
                    }
                }
                // The numeric code is sent as text, so 31001 becomes "31001". The room payload is
                // forwarded even on failure.
                callback?.invoke(false, data.data, data.code.toString())
                LiveRoomState.trackLiveEvent("live_start_error", null, targetId, comeFrom, data.code.toString())
            }
        }
    }

    private class LiveStartErrorHandler(
        private val callback: ((Boolean, VideoRoom?, String) -> Unit)?,
        private val targetId: String,
        private val comeFrom: Int
    ) {

        fun onError(error: Throwable) {
            val apiResult = ApiResult()
            apiResult.setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), error))
            callback?.invoke(false, null, "net_error")
            LiveRoomState.trackLiveEvent("live_start_error", null, targetId, comeFrom, "net_error")
        }
    }
}
