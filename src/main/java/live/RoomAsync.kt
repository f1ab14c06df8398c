/*
 * Handles the response to a room request for one live id and role. On success the callback is
 * posted to the main thread with the room and code. For role 1, the stored live duration's accept
 * time is also set if its live id matches. On failure, some codes show the server text as a toast,
 * the callback is posted with a null room, and an "operation_error" event is tracked. Thrown
 * errors report (false, null, null).
 */
package live

import android.text.TextUtils
import app.network.call.HttpResult
import app.network.call.ResultCall
import app.util.DateUtils
import com.ralnevan.core.ApmService
import com.core.common.api.ApiResult
import com.core.common.bean.live.VideoRoom
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import app.session.UserManager
import live.room.LiveRoomState
import network.ApiErrorHandler
import taskqueue.MainThread
import java.util.Date

internal class RoomAsync(
    private val role: Int,
    private val liveId: String,
    private val callback: ((Boolean, VideoRoom?, Int?) -> Unit)?,
    private val targetId: String?
) {

    fun configure(builder: ResultCall.Callback<VideoRoom>) {
        builder.onSuccess(RoomResponseHandler(role, liveId, callback, targetId)::onRoomResponse)
        builder.onError(RoomErrorHandler(callback)::onError)
    }

    private class RoomResponseHandler(
        private val role: Int,
        private val liveId: String,
        private val callback: ((Boolean, VideoRoom?, Int?) -> Unit)?,
        private val targetId: String?
    ) {

        fun onRoomResponse(isSuccess: Boolean, data: HttpResult<VideoRoom>) {
            if (isSuccess) {
                // The callback is only queued here. The acceptTime update below happens on the
                // current thread, regardless of when the callback fires.
                MainThread.runOnMainThread(NotifySuccess(callback, data))
                if (role == 1) {
                    val instance = LiveRoomState
                    // Comparing live ids ensures acceptTime is only written to a duration entry
                    // recorded for this same liveId.
                    if (instance.getLiveDuration()?.liveId == liveId) {
                        instance.getLiveDuration()?.acceptTime = System.currentTimeMillis()
                    }
                }
            } else {
                if ((data.code == 40001 || data.code == 501000 || data.code == 500100) && !TextUtils.isEmpty(data.error)) {
                    ToastUtils.showTextToast(data.error)
                }
                MainThread.runOnMainThread(NotifyRoomFailure(callback, data))
                ApmService.getEventService().track("operation_error", ErrorTrackParams(targetId, data))
            }
        }

        private class NotifySuccess(
            private val callback: ((Boolean, VideoRoom?, Int?) -> Unit)?,
            private val data: HttpResult<VideoRoom>
        ) : () -> Unit {

            override fun invoke() {
                callback?.invoke(true, data.data, data.code)
            }
        }

        private class NotifyRoomFailure(
            private val callback: ((Boolean, VideoRoom?, Int?) -> Unit)?,
            private val data: HttpResult<VideoRoom>
        ) : () -> Unit {

            override fun invoke() {
                callback?.invoke(false, null, data.code)
            }
        }

        private class ErrorTrackParams(
            private val targetId: String?,
            private val data: HttpResult<VideoRoom>
        ) : (HashMap<String, String>) -> Unit {

            override fun invoke(params: HashMap<String, String>) {
                // A null member_id is stored as an empty string. A null targetId or error becomes
                // the text "null" through toString.
                val userId = UserManager.get().getMember().member_id
                params.put("userId", userId ?: "")
                params.put("targetId", targetId.toString())
                // The pattern joins the date part and the time part with a double dash.
                params.put("time", DateUtils.formatDate(Date(), "yyyy-MM-dd--HH-mm-ss"))
                params.put("code", data.code.toString())
                params.put("msg", data.error.toString())
            }
        }
    }

    private class RoomErrorHandler(private val callback: ((Boolean, VideoRoom?, Int?) -> Unit)?) {

        fun onError(error: Throwable) {
            val apiResult = ApiResult()
            apiResult.setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), error))
            // Unlike the response path, the callback runs directly on the delivering thread, and
            // the code is null rather than 0.
            callback?.invoke(false, null, null)
        }
    }
}
