package live

import app.session2.UserManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.im.ImManager
import com.ralnevan.core.ApmService
import com.core.common.api.ApiResult
import com.core.common.bean.live.AnchorLimitTips
import com.core.common.bean.live.AnchorNewTask
import com.core.common.bean.live.AppointCallbackRequest
import com.core.common.bean.live.AutoMatchStatusBean
import com.core.common.bean.live.EvaluationReview
import com.core.common.bean.live.NoFaceCallbackRequest
import com.core.common.bean.live.OnlineDurationBean
import com.core.common.bean.live.SayHiBean
import com.core.common.bean.live.VideoRoom
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.quararo.common.data.bean.AvatarListBean
import storage.ConfigStore
import api.ApiClient
import im.ImStatus
import live.room.LiveRoomController
import live.room.LiveRoomState
import network.ApiErrorHandler
import network.executeCall
import taskqueue.MainThread
import text.isNullLiteral

object LiveRepository {
    fun reportPlayError(
        liveId: String?, streamType: Int, scene: Int, playStatus: Float,
        failTimes: Int, errorCode: Int, errorMsg: Float, frameRate: Float, framePeriod: Float,
        errorOccasion: String, resourceId: Int, frameTime: Float
    ) {
        val api: LiveRoomApi = ApiClient.create(LiveRoomApi::class.java)
        // This report is fire-and-forget, and neither success nor failure is observed.
        api.reportNetworkRate(
            liveId,
            streamType,
            scene,
            playStatus,
            failTimes,
            errorCode,
            errorMsg,
            frameRate,
            framePeriod,
            errorOccasion,
            resourceId,
            frameTime
        ).async { }
    }

    fun getRoomInfo(
        liveId: String?, roomId: String?, roomType: Int?,
        callback: ((Boolean, VideoRoom?) -> Unit)?
    ) {
        val state = LiveRoomState
        state.logger.d("LiveRepository", "getRoomInfo :: lvieId = $liveId, roomId = $roomId, ")
        // Both ids must be non-empty, otherwise the callback fails at once and no request is made.
        if (TextUtils.isEmpty(liveId) || TextUtils.isEmpty(roomId)) {
            callback?.invoke(false, null)
            return
        }
        val api = ApiClient.create(LiveRoomApi::class.java)
        // The non-null assertions hold because the empty check above returned for null or empty
        // ids.
        api.getRoomInfo(roomId!!, liveId!!, roomType)
            .async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.data)
                }
                onError {
                    callback?.invoke(false, null)
                }
            }
    }

    fun reportFirstFrame(
        liveId: String, scene: Int, firstFrameTime: Float,
        roomId: String?
    ) {
        val params = HashMap<String, Any>()
        params["live_id"] = liveId
        params["scene"] = scene
        params["first_frame_time"] = firstFrameTime
        // The map takes non-null values, so a missing room id is sent as an empty string.
        params["target_id"] = if (roomId != null) roomId else ""
        // This report is fire-and-forget, with no result handling.
        ApiClient.create(LiveRoomApi::class.java).reportFirstFrame(params)
            .async { }
    }

    fun acceptInvite(
        mode: Int, source: Int, targetId: String?, pushType: Int?,
        sourceId: Int? = 0, liveId: String? = "", roomId: String? = "",
        callback: ((Boolean, VideoRoom?, Int?) -> Unit)? = null
    ) {
        LiveRoomState.logger.d(
            "LiveRepository",
            "acceptInvite :: mode = $mode, source = $source, comefrom = $pushType, targetId = $targetId"
        )
        // Without a target there is nothing to act on, so the callback fails with all-null data.
        if (TextUtils.isEmpty(targetId)) {
            callback?.invoke(false, null, null)
            return
        }

        // Accepting is action 0 in operationInvite, with an empty banner id.
        operationInvite(mode, source, targetId!!, 0, pushType, sourceId, liveId, roomId, "", callback)
    }

    fun sayHi(targetId: String, callback: ((Boolean, SayHiBean?) -> Unit)?) {
        val params = hashMapOf<String, Any>()
        params["target_id"] = targetId
        ApiClient.create(LiveRoomApi::class.java).sayHi(params).executeCall {
            onSuccess { success, response ->
                callback?.invoke(success, response.data)
            }
            onError {
                callback?.invoke(false, null)
            }
        }
    }

    fun rejectInvite(
        mode: Int, pushType: Int?, targetId: String?, extra: String?,
        liveId: String? = "", rtcRoomId: String? = "",
        callback: ((Boolean, VideoRoom?, Int?) -> Unit)? = null
    ) {
        LiveRoomState.logger.d(
            "LiveRepository",
            "rejectInvite:: mode = $mode, targetId = $targetId, source = 0, action = 1"
        )
        // Rejection also requires a target and fails the callback without a request when it is
        // empty.
        if (TextUtils.isEmpty(targetId)) {
            callback?.invoke(false, null, null)
            return
        }

        // Rejecting is action 1, and a null pushType is sent as 0.
        operationInvite(mode, 0, targetId!!, 1, pushType ?: 0, 0, extra, liveId, rtcRoomId, callback)
    }

    fun cancelAppointment(
        targetId: String?,
        pushType: Int?,
        callback: (Boolean) -> Unit
    ) {
        ApiClient.create(LiveRoomApi::class.java)
            .submitEvaluation(targetId, pushType)
            .async {
                // Only the success flag is forwarded, and the response body is dropped.
                onSuccess { success, _ ->
                    callback(success)
                }
                onError {
                    callback(false)
                }
            }
    }

    fun getAnchorLimitTips(isSayHiVideo: Boolean, callback: ((Boolean, Int?, AnchorLimitTips?) -> Unit)?) {
        ApiClient.create(LiveRoomApi::class.java)
            .getAnchorLimitTips(
                type = if (isSayHiVideo) {
                    1
                } else {
                    0
                }
            )
            .async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.code, response.data)
                }
                onError {
                    callback?.invoke(false, null, null)
                }
            }
    }

    fun uploadOnlineDuration(
        duration: Int, realTimeLive: Int,
        statsType: Int? = null,
        callback: ((Boolean, Int?, OnlineDurationBean?) -> Unit)? = null
    ) {
        // The IM login state is checked before the anchor check. When IM is logged out, nothing is
        // uploaded and the callback always gets (false, null, null).
        if (ImManager.status.value == ImStatus.UNLOGIN.value) {
            LiveRoomState.logger.e("LiveRepository", "uploadOnlineDuration :: IM ERROR")
            // The toast appears only for an upload with zero duration and realTimeLive 1, and only
            // when statsType is null or anything other than 1.
            if (duration == 0 && realTimeLive == 1) {
                if (statsType == null || statsType != 1) {
                    ToastUtils.show(
                        AppContextHolder.getContext().getString(LiveRoomController.imUnavailableTip)
                    )
                }
            }
            // Invokes the callback if one was given and returns either way. The "?: Unit" only
            // supplies a return value when the callback is null.
            return callback?.invoke(false, null, null) ?: Unit
        }

        val currentUser = UserManager.getInstance().getCurrentUser()
        // Non-anchors get a failure callback and no request is sent. Anchors report the caller's
        // duration unchanged.
        val duration = if (!currentUser.isAnchor()) {

            callback?.invoke(false, null, null)
            return
        } else {
            duration
        }

        val state = LiveRoomState
        state.logger.d(
            "LiveRepository",
            "uploadOnlineDuration :: duration = $duration, realTimeLive = $realTimeLive"
        )
        val api = ApiClient.create(LiveRoomApi::class.java)
        // With no anchorTimeBox, the request falls back to reward type 0, an empty reward id and a
        // current duration of 0.
        val rewardType: Int = state.anchorTimeBox?.reward_type ?: 0
        val rewardId: String = state.anchorTimeBox?.reward_id ?: ""
        val currentTime: Int = state.anchorTimeBox?.current_duration ?: 0
        // The foreground flag is 1 when the app is in the foreground and 2 otherwise.
        val foregroundFlag = if (AppContextHolder.isForeground()) 1 else 2
        // Below API 26 the overlay flag is always 2, and Settings.canDrawOverlays is called only
        // on 26 and above.
        val overlayFlag = if (Build.VERSION.SDK_INT < 26 || !Settings.canDrawOverlays(AppContextHolder.getContext())) 2
        else 1

        api.reportOnlineDuration(
            kpi_delay = duration,
            realTimeLive = realTimeLive,
            rewardType = rewardType,
            rewardId = rewardId,
            currentTime = currentTime,
            statsType = statsType,
            isInForeground = foregroundFlag,
            overlaySwitch = overlayFlag
        ).async {
            onSuccess { success, response ->
                callback?.invoke(success, response.code, response.data)
            }
            onError {
                callback?.invoke(false, null, null)
            }
        }
    }

    fun requestAppoint(targetId: String) {
        val request = AppointCallbackRequest(targetId)
        ApiClient.create(LiveRoomApi::class.java)
            .reportAppointCallback(request)
            .async {
                onSuccess { success, response ->
                    if (success) {
                        ToastUtils.show(AppContextHolder.getContext().getString(LiveRoomController.appointSuccessTip))
                    }
                    // A failure toast is shown only when the error text is not the literal "null".
                    // Success shows the fixed appointment tip instead.
                    if (!success && !response.error.isNullLiteral()) {
                        ToastUtils.show(response.error)
                    }
                }
                // Network errors are ignored, so the user sees no toast.
                onError {
                }
            }
    }

    fun queryLiveRoom(type: Int, callback: ((Boolean, Int?, VideoRoom?) -> Unit)?) {
        ApiClient.create(LiveRoomApi::class.java).quickMatch(type).async {
            onSuccess { success, response ->
                callback?.invoke(success, response.code, response.data)
            }
            onError {
                callback?.invoke(false, null, null)
            }
        }
    }

    fun reqLive(
        timestamp: String, count: Int, mode: Int, pushType: Int, targetId: String?,
        source: Int = 0, bannerId: Int = 0, liveId: String? = "",
        roomId: String? = "", entranceId: Long? = null,
        callback: ((Boolean, VideoRoom?, String?) -> Unit)? = null
    ) {
        val key = "PREF_KEY_LIVE_GENDER_SELECT"
        val config = ConfigStore.getPrefs()
        val role = UserManager.getInstance().getCurrentUser().role
        // The default for the gender preference depends on role: role 1 defaults to 0, and any
        // other or null role defaults to 1. A stored preference always takes precedence.
        val defValue = if (role != null && role == 1) 0 else 1
        val gender = config.getInt(key, defValue)
        val state = LiveRoomState
        // Session key is built once: memberId_comefrom_timestamp
        if (TextUtils.isEmpty(state.targetId)) {
            // The session key is built only when LiveRoomState.targetId is empty, so once set it
            // is reused until something clears it. With member_id "123", pushType 4 and timestamp
            // "900", the key is "123_4_900". The same key is sent as extra here, in reqMatchLive
            // and in cancelReqLive.
            state.targetId = "${UserManager.getInstance().getCurrentUser().member_id}_${pushType}_${timestamp}"
        }
        state.logger.d(
            "LiveRepository",
            "reqLive::timestamp = $timestamp, count = $count, mode = $mode, " +
                    "gender=$gender, comefrom=$pushType, targetId= $targetId, source = $source"
        )
        val api = ApiClient.create(LiveRoomApi::class.java)
        // The callback receives the response error text as its third value, so callers can show
        // the server message.
        api.startMatch(
            timestamp = timestamp,
            count = count,
            mode = mode,
            targetId = targetId,
            pushType = pushType,
            gender = gender,
            action = bannerId,
            extra = state.targetId,
            liveId = liveId,
            popItem = entranceId
        )
            .async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.data, response.error)
                }
                onError {
                    callback?.invoke(false, null, null)
                }
            }
    }

    fun requestMatchPop(
        language: String, pushType: Int, source: Int, preMatch: Int, gender: String,
        callback: ((Boolean, AvatarListBean?) -> Unit)?
    ) {
        ApiClient.create(LiveRoomApi::class.java).requestMatchPop(
            language,
            pushType,
            source,
            preMatch,
            liveSource = gender
        )?.async {
            // If requestMatchPop returns null, no request runs and the callback is never invoked.
            onSuccess { success, response ->
                callback?.invoke(success, response.data)
            }
            onError {
                callback?.invoke(false, null)
            }
        }
    }

    fun getAutoMatchStatus(callback: ((Boolean, AutoMatchStatusBean?) -> Unit)?) {
        ApiClient.create(LiveRoomApi::class.java).getAutoMatchStatus()
            .async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.data)
                }
                onError {
                    callback?.invoke(false, null)
                }
            }
    }

    fun reqMatchLive(
        timestamp: String, count: Int, mode: Int, pushType: Int, memberId: String?,
        gender: Int, action: Int, actionType: Int, matchMode: String,
        callback: ((Boolean, Int?, VideoRoom?) -> Unit)?
    ) {
        val state = LiveRoomState
        // This uses the same build-once rule as reqLive: an existing key is kept, so a match and
        // its cancel carry the same extra value.
        if (TextUtils.isEmpty(state.targetId)) {
            state.targetId = "${UserManager.getInstance().getCurrentUser().member_id}_${pushType}_${timestamp}"
        }
        state.logger.d("LiveRepository",
            "reqLive::timestamp = $timestamp, count = $count, mode = $mode, " +
                    " comefrom= $pushType, memberId= $memberId, gender=$gender,action=$action,actionType=" +
                    actionType
        )
        val api = ApiClient.create(LiveRoomApi::class.java)
        api.startMatch(
            timestamp, count, mode, memberId, pushType, gender,
            action, actionType, matchMode, state.targetId
        )
            .async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.code, response.data)
                }
                onError {
                    callback?.invoke(false, null, null)
                }
            }
    }

    fun operationInvite(
        mode: Int, source: Int, targetId: String, action: Int, pushType: Int?, comefrom: Int?,
        liveId: String?, rtcRoomId: String?, bannerId: String?,
        callback: ((Boolean, VideoRoom?, Int?) -> Unit)?
    ) {
        LiveRoomState.logger.e(
            "LiveRepository",
            "operationInvite :: mode = $mode, source = $source, targetId= $targetId," +
                    " action = $action, comefrom=$pushType"
        )
        val api = ApiClient.create(LiveRoomApi::class.java)
        // Null pushType and comefrom are both sent as 0. The callback receives data first and the
        // response code last.
        api.operateRoom(
            mode, source, targetId, action, pushType ?: 0, comefrom ?: 0, liveId, rtcRoomId, bannerId
        ).async {
            onSuccess { success, response ->
                callback?.invoke(success, response.data, response.code)
            }
            onError {
                callback?.invoke(false, null, null)
            }
        }
    }

    fun queryCoinEnough(callback: ((Boolean, Int?, Any?) -> Unit)?) {
        LiveRoomState.logger.d("LiveRepository", "queryCoinEnough")
        ApiClient.create(LiveRoomApi::class.java)
            .startMatch("", 0, 0, "", 2, 1).async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.code, response.data)
                }
                onError {
                    callback?.invoke(false, null, null)
                }
            }
    }

    fun timeOutInvite(
        mode: Int, pushType: Int?, targetId: String?, liveId: String? = "", rtcRoomId: String? = "",
        callback: ((Boolean, Any?) -> Unit)? = null
    ) {
        val state = LiveRoomState

        state.logger.d(
            "LiveRepository",
            "timeOutInvite :: mode = $mode, targetId = $targetId, source = 0, action = 2"
        )
        // A timeout needs a target id, and without one the callback fails without a request.
        if (TextUtils.isEmpty(targetId)) {
            callback?.invoke(false, null)
            return
        }
        val api = ApiClient.create(LiveRoomApi::class.java)
        // The live id travels in the extra field here, not in liveId.
        api.startMatch(
            timestamp = "",
            count = 0,
            mode = 0,
            targetId = targetId,
            pushType = pushType ?: 0,
            gender = 1,
            action = 1,
            actionType = 1,
            extra = liveId,
            rtcRoomId = rtcRoomId
        ).async {
            onSuccess { success, response ->
                callback?.invoke(success, response.data)
            }
            onError {
                callback?.invoke(false, null)
            }
        }
    }

    fun queryVideoCallState(
        liveId: String?, roomId: String?, memberId: String?,
        callback: ((Boolean, Any?) -> Unit)?
    ) {
        // All three ids are required. Any one that is empty fails the callback without sending a
        // request.
        if (TextUtils.isEmpty(liveId)) {
            callback?.invoke(false, null)
            return
        }
        if (TextUtils.isEmpty(roomId)) {
            callback?.invoke(false, null)
            return
        }
        if (TextUtils.isEmpty(memberId)) {
            callback?.invoke(false, null)
            return
        }
        val api = ApiClient.create(LiveRoomApi::class.java)
        api.sendLiveMessage(liveId!!, roomId!!, memberId!!)
            .async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.data)
                }
                onError {
                    callback?.invoke(false, null)
                }
            }
    }

    /**
     * 挂断视频
     */
    fun hangUpVideoCall(
        roomId: String?, liveId: String?, memberId: String?, channelId: String?,
        callback: ((Boolean, Any?) -> Unit)?
    ) {
        LiveRoomState.logger.d(
            "LiveRepository",
            "hangUpVideoCall :: roomId = $roomId, liveId = $liveId"
        )
        if (TextUtils.isEmpty(roomId)) {
            // Empty ids fail with the string "null" as payload, while a network error passes a
            // real null. Callers that check the payload for null see two different shapes.
            callback?.invoke(false, "null")
            return
        }
        if (TextUtils.isEmpty(liveId)) {
            callback?.invoke(false, "null")
            return
        }
        val api = ApiClient.create(LiveRoomApi::class.java)
        api.hangUp(liveId!!, roomId!!, memberId, channelId)
            .async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.data)
                }
                onError {
                    callback?.invoke(false, null)
                }
            }
    }

    fun reqAutoMatch(
        memberId: String? = "", match: Int, otherAction: Int = 0, loveLevel: Int = 0,
        realTimeLiveId: Long? = null, liveSource: String? = null
    ) {
        // Anchors never send an auto-match request.
        if (UserManager.getInstance().getCurrentUser().isAnchor()) {
            return
        }
        val state = LiveRoomState
        // The request goes ahead only when the mic is muted. Otherwise a match_pop_error event is
        // tracked with the member id and the method returns without touching enterTime.
        if (!state.isMicMuted) {
            ApmService.getEventService().track("match_pop_error") {
                put("target_id", memberId)
            }
            return
        }
        // enterTime is stamped only when the request is actually sent.
        state.enterTime = System.currentTimeMillis()
        val api = ApiClient.create(LiveRoomApi::class.java)
        api.requestMatchPop(
            memberId,
            match,
            otherAction,
            loveLevel,
            realTimeLiveId,
            liveSource
        ).async { }
    }


    fun cancelReqLive(
        targetId: String?,
        pushType: Int?,
        extra: String?,
        callback: ((Boolean, Any?) -> Unit)?
    ) {
        val state = LiveRoomState
        state.logger.d("LiveRepository", "cancelReqLive::memberId =$targetId")
        val api = ApiClient.create(LiveRoomApi::class.java)
        // A null pushType is sent as 0 and a null extra as an empty room id. The stored session
        // key is sent as extra.
        api.startMatch(
            timestamp = "",
            count = 0,
            mode = 0,
            targetId = targetId,
            pushType = pushType ?: 0,
            gender = 1,
            action = 1,
            actionType = 0,
            extra = state.targetId,
            rtcRoomId = extra ?: ""
        )
            .async {
                onSuccess { success, response ->
                    MainThread.runOnMainThread {
                        if (success) {
                            callback?.invoke(true, response.data)
                        } else {
                            callback?.invoke(false, null)
                        }
                    }
                }
                onError { exception ->
                    MainThread.runOnMainThread {
                        val error = ApiResult<Any>()
                        error.error = ApiErrorHandler.getError(AppContextHolder.getContext(), exception)
                        callback?.invoke(false, null)
                    }
                }
            }
    }

    fun getEvaluationReview(name: String?, callback: (Boolean, EvaluationReview?) -> Unit) {
        val key = name
        ApiClient.create(LiveRoomApi::class.java).getEvaluationReview(key)
            .async {
                onSuccess { success, response ->
                    callback(success, response.data)
                }
                onError {
                    callback(false, null)
                }
            }
    }

    fun getAnchorNewTask(name: String?, callback: (Boolean, AnchorNewTask?) -> Unit) {
        ApiClient.create(LiveRoomApi::class.java).getAnchorTask(name)
            .async {
                onSuccess { success, response ->
                    callback(success, response.data)
                }
                onError {
                    callback(false, null)
                }
            }
    }

    fun reportNoFace(faceType: Int, callback: ((Boolean) -> Unit)?) {
        ApiClient.create(LiveRoomApi::class.java).reportNoFaceCallback(
            NoFaceCallbackRequest(faceType)
        ).async {
            // Only the success flag reaches the caller.
            onSuccess { success, _ ->
                callback?.invoke(success)
            }
            onError {
                callback?.invoke(false)
            }
        }
    }

}
