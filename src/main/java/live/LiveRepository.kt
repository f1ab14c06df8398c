/*
 * Sends the live video-call requests (room info, matching, invites, hang-up, ratings and anchor
 * online-time reports) through a LoveRoomApi proxy from ApiClient.create, and turns each response
 * into a nullable callback. Most methods attach onSuccess and onError handlers in an async block.
 * Some post the callback to the main thread with MainThread.runOnMainThread; others call it on
 * whatever thread async uses. Shared state lives in LiveRoomState: reqLive and reqMatchLive set
 * targetId once as a trace key that cancelReqLive reuses, isMicMuted gates reqAutoMatch, and
 * anchorTimeBox supplies reward fields to uploadOnlineDuration. The loader classes are reusable
 * handler blocks, and the short functions near the end forward to reqLive, timeOutInvite,
 * requestMatchPop or uploadOnlineDuration.
 */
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
import app.session.UserManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.im.ZyIm
import com.ralnevan.core.ApmService
import com.core.common.bean.live.AnchorLimitTips
import com.core.common.bean.live.AppointCallbackRequest
import com.core.common.bean.live.NoFaceCallbackRequest
import com.core.common.bean.live.OnlineDurationBean
import com.core.common.bean.live.SayHiBean
import com.core.common.utils.ToastUtils
import storage.ConfigStore
import api.ApiClient
import imtypes.ImStatus
import live.room.LiveStrings
import network.executeCall
import text.isNullLiteral

/** 直播数据仓库 */
object LiveRepository {

    /**
     * A handler block for a ResultCall.Callback<Any>: both outcomes reach the optional callback on
     * the main thread, with the payload passed only on success.
     */
    class ObjectLoader(val callback: ((Boolean, Any?) -> Unit)?) : (ResultCall.Callback<Any>) -> Unit {

        /**
         * Calling invoke only registers the two handlers; no request is sent here, so the receiver
         * must already be bound to a call.
         */
        override fun invoke(async: ResultCall.Callback<Any>) {
            async.onSuccess { success, result ->
                MainThread.runOnMainThread {
                    // When success is false, result.data is replaced by null, so callers never get
                    // a payload together with a failure flag.
                    if (success) callback?.invoke(success, result.data)
                    else callback?.invoke(success, null)
                }
            }
            async.onError {
                val errorResult = ApiResult()
                // A null throwable is replaced by a fresh Throwable, so getErrorMessage always
                // gets a non-null argument.
                errorResult.error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it ?: Throwable())
                MainThread.runOnMainThread {
                    // On error the callback gets (false, null), and the message built above does
                    // not reach it.
                    callback?.invoke(false, null)
                }
            }
        }
    }

    /**
     * Fills a tracking parameter map: targetUserId becomes the user id ("" when null), and error
     * becomes "not_request_net". It overwrites any values already stored under those two keys.
     */
    class NotRequestNetTrack(private var userId: String?) : (HashMap<String, String>) -> Unit {
        override fun invoke(params: HashMap<String, String>) {
            // The map holds non-null String values, so a null id must become "" before it is
            // stored.
            params["targetUserId"] = userId ?: ""
            params["error"] = "not_request_net"
        }
    }

    /**
     * Registers only onSuccess, so the callback runs only when the request succeeds with a true
     * flag. A false flag or a transport error produces no call at all.
     */
    class AvatarListLoader(
        private val callback: ((Boolean, AvatarListBean?) -> Unit)?
    ) : (ResultCall.Callback<AvatarListBean?>) -> Unit {

        override fun invoke(async: ResultCall.Callback<AvatarListBean?>) {
            async.onSuccess { success, result ->
                MainThread.runOnMainThread {
                    if (success) {
                        callback?.invoke(success, result.data)
                    }
                }
            }
        }
    }

    /**
     * Every outcome reaches the callback on the main thread. On failure it gets a fresh VideoRoom
     * whose only set field is error, so callers can read the reason from the room even when the
     * flag is false.
     */
    class VideoRoomLoader(
        private val callback: ((Boolean, VideoRoom?) -> Unit)?
    ) : (ResultCall.Callback<VideoRoom?>) -> Unit {
        override fun invoke(async: ResultCall.Callback<VideoRoom?>) {
            async.onSuccess { success, result ->
                MainThread.runOnMainThread {
                    if (success) {
                        // The log line prints result.error on the success path as well, so the
                        // message may be null or empty there.
                        LiveRoomState.instance
                            .logger.d("LiveRepository", "getRoomInfo :: ${result.error}")
                        callback?.invoke(success, result.data)
                    } else {
                        // A failed response with no data still yields a non-null VideoRoom, so the
                        // callback's room argument is never null on this path.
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
                    val apiResult = ApiResult()
                    // The transport error becomes user-readable text, the same way the other
                    // loaders do it, and is then copied onto the placeholder room.
                    apiResult.error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), error ?: Throwable())

                    val video = VideoRoom()
                    video.error = apiResult.error
                    callback?.invoke(false, video)
                }
            }
        }
    }

    /**
     * Unlike the optional-callback loaders, this callback is non-null. It is invoked directly,
     * without a main-thread post, so it runs on whatever thread async delivers results on.
     */
    class AnchorNewTaskLoader(
        private val callback: (Boolean, AnchorNewTask?) -> Unit
    ) : (ResultCall.Callback<AnchorNewTask?>) -> Unit {
        override fun invoke(async: ResultCall.Callback<AnchorNewTask?>) {
            // Data is forwarded only when success is true; a false flag gives (false, null).
            async.onSuccess { success, result ->
                if (success) {
                    callback.invoke(success, result.data)
                } else {
                    callback.invoke(success, null)
                }
            }
            // Any transport error gives (false, null) with no message or logging.
            async.onError { callback.invoke(false, null) }
        }
    }

    /**
     * Works the same way as AnchorNewTaskLoader, but for EvaluationReview: there is no main-thread
     * post, and the payload is dropped whenever the flag is false.
     */
    class EvaluationReviewLoader(
        private val callback: (Boolean, EvaluationReview?) -> Unit
    ) : (ResultCall.Callback<EvaluationReview?>) -> Unit {
        override fun invoke(async: ResultCall.Callback<EvaluationReview?>) {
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

        /**
         * Posts both outcomes to the main thread. The error path also prints the stack trace and
         * hands the throwable to ApiErrorHandler.handleException before the callback gets (false,
         * null).
         */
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
            async.onError {
                it?.printStackTrace()
                // handleException runs on the calling thread, before the main-thread post, and may
                // receive a null throwable.
                ApiErrorHandler.handleException(AppContextHolder.getContext(), it)
                MainThread.runOnMainThread {
                    callback?.invoke(false, null)
                }
            }
        }
    }

    /**
     * An empty handler block with no onSuccess or onError, for calls whose result is ignored.
     */
    fun EmptyAsyncConfigurer(async: ResultCall.Callback<Any?>) {
    }

    /**
     * Fire-and-forget network-quality report: a null liveId is sent as "" and every other metric
     * goes through unchanged.
     */
    fun reportPlayError(
        liveId: String?, sendBitRate: Int, receiveBitRate: Int, stallRate: Float,
        sendPacTipNum: Int, receivePacTipNum: Int, sendPacLossRate: Float, receivePacLossRate: Float, firstFrameTime: Float,
        errorOccasion: String, cameraStatus: Int, netQuality: Float
    ) {
        val api: LoveRoomApi = ApiClient.create(LoveRoomApi::class.java)
        // The empty async block registers no handlers, so both success and failure are dropped
        // silently.
        api.reportNetworkRate(
            liveId ?: "",
            sendBitRate,
            receiveBitRate,
            stallRate,
            sendPacTipNum,
            receivePacTipNum,
            sendPacLossRate,
            receivePacLossRate,
            firstFrameTime,
            errorOccasion,
            cameraStatus,
            netQuality
        ).async { }
    }

    /**
     * Loads room details and passes response.data on. The callback is not posted to the main
     * thread, unlike VideoRoomLoader.
     */
    fun getRoomInfo(
        liveId: String?, roomId: String?, roomType: Int?,
        callback: ((Boolean, VideoRoom?) -> Unit)?
    ) {
        val state = LiveRoomState
        state.logger.d("LiveRepository", "getRoomInfo :: lvieId = $liveId, roomId = $roomId, ")
        // TextUtils.isEmpty is true for both null and "", so passing this check means the !! below
        // cannot throw. A missing id gives an immediate, synchronous (false, null) with no
        // request.
        if (TextUtils.isEmpty(liveId) || TextUtils.isEmpty(roomId)) {
            callback?.invoke(false, null)
            return
        }
        val api = ApiClient.create(LoveRoomApi::class.java)
        // The API takes roomId first and liveId second, the reverse of this method's parameters.
        api.getRoomInfo(roomId!!, liveId!!, roomType)
            .async {
                // response.data is forwarded whatever the flag, so on a false flag the callback
                // may still receive a room.
                onSuccess { success, response ->
                    callback?.invoke(success, response.data)
                }
                onError {
                    callback?.invoke(false, null)
                }
            }
    }

    /**
     * Fire-and-forget first-frame report. A null roomId is sent as target_id "" rather than left
     * out of the map.
     */
    fun reportFirstFrame(
        liveId: String, scene: Int, firstFrameTime: Float,
        roomId: String?
    ) {
        val params = HashMap<String, Any>()
        params["live_id"] = liveId
        params["scene"] = scene
        params["first_frame_time"] = firstFrameTime
        // The map holds non-null Any values, so an empty string stands in for a missing room id.
        params["target_id"] = if (roomId != null) roomId else ""
        ApiClient.create(LoveRoomApi::class.java).reportFirstFrame(params)
            .async { }
    }

    /**
     * An accept is an operationInvite with action 0. An empty or null targetId gives a synchronous
     * (false, null, null) and no request.
     */
    fun acceptInvite(
        mode: Int, source: Int, targetId: String?, pushType: Int?,
        sourceId: Int? = 0, liveId: String? = "", roomId: String? = "",
        callback: ((Boolean, VideoRoom?, Int?) -> Unit)? = null
    ) {
        LiveRoomState.logger.d(
            "LiveRepository",
            "acceptInvite :: mode = $mode, source = $source, comefrom = $pushType, targetId = $targetId"
        )
        if (TextUtils.isEmpty(targetId)) {
            callback?.invoke(false, null, null)
            return
        }

        // sourceId fills operationInvite's comefrom slot and bannerId is "". For example,
        // acceptInvite(1, 2, "u9", 3) sends mode 1, source 2, action 0, pushType 3, comefrom 0.
        operationInvite(mode, source, targetId!!, 0, pushType, sourceId, liveId, roomId, "", callback)
    }

    /**
     * Uses executeCall, which has three outcomes: onSuccess reports true whatever its first
     * argument is, while onError and onFailure both report (false, null).
     */
    fun sayHi(targetId: String, callback: ((Boolean, SayHiBean?) -> Unit)?) {
        val params = hashMapOf<String, Any>()
        params["target_id"] = targetId
        executeCall(ApiClient.create(LoveRoomApi::class.java).sayHi(params)) {
            onSuccess { _, data ->
                callback?.invoke(true, data)
            }
            onError { _, _ ->
                callback?.invoke(false, null)
            }
            onFailure { _, _ -> callback?.invoke(false, null) }
        }
    }

    /**
     * A reject is an operationInvite with source 0 and action 1. A null pushType becomes 0, and an
     * empty targetId short-circuits to (false, null, null).
     */
    fun rejectInvite(
        mode: Int, pushType: Int?, targetId: String?, extra: String?,
        liveId: String? = "", rtcRoomId: String? = "",
        callback: ((Boolean, VideoRoom?, Int?) -> Unit)? = null
    ) {
        LiveRoomState.logger.d(
            "LiveRepository",
            "rejectInvite:: mode = $mode, targetId = $targetId, source = 0, action = 1"
        )
        if (TextUtils.isEmpty(targetId)) {
            callback?.invoke(false, null, null)
            return
        }

        operationInvite(mode, 0, targetId!!, 1, pushType ?: 0, 0, extra, liveId, rtcRoomId, callback)
    }

    /**
     * The callback is non-null and only learns the success flag. A null liveId is sent as "", and
     * starCount may be null.
     */
    fun submitEvaluation(
        liveId: String?,
        starCount: Int?,
        callback: (Boolean) -> Unit
    ) {
        ApiClient.create(LoveRoomApi::class.java)
            .submitEvaluation(liveId ?: "", starCount)
            .async {
                onSuccess { success, _ ->
                    callback(success)
                }
                onError {
                    callback(false)
                }
            }
    }

    /**
     * Sends setAutoMatchStatus with status 1 when isSayHiVideo is true, otherwise 0. The callback
     * gets the flag, response.code and response.data, so callers can tell server codes apart even
     * on failure.
     */
    fun getAnchorLimitTips(isSayHiVideo: Boolean, callback: ((Boolean, Int?, AnchorLimitTips?) -> Unit)?) {
        ApiClient.create(LoveRoomApi::class.java)
            .setAutoMatchStatus(
                status = if (isSayHiVideo) {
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

    /**
     * Reports anchor online time. It returns early, with (false, null, null), when IM is logged
     * out or when the current user is not an anchor; otherwise it adds reward, foreground and
     * overlay-permission state to the report.
     */
    fun uploadOnlineDuration(
        duration: Int, realTimeLive: Int,
        statsType: Int? = null,
        callback: ((Boolean, Int?, OnlineDurationBean?) -> Unit)? = null
    ) {
        // When IM is logged out, a toast appears only for duration 0, realTimeLive 1 and a
        // statsType other than 1, where null counts as other. For example, (0, 1, null) shows it,
        // (0, 1, 1) does not, and (30, 1, null) does not.
        if (ZyIm.status.value == ImStatus.UNLOGIN.value) {
            LiveRoomState.logger.e("LiveRepository", "uploadOnlineDuration :: IM ERROR")
            if (duration == 0 && realTimeLive == 1) {
                if (statsType == null || statsType != 1) {
                    ToastUtils.show(
                        AppContextHolder.getContext().getString(LiveStrings.imUnavailableTip)
                    )
                }
            }
            // The elvis keeps the expression typed as Unit when the callback is null, so this line
            // both notifies and returns.
            return callback?.invoke(false, null, null) ?: Unit
        }

        val currentUser = UserManager.getInstance().getCurrentUser()
        // Non-anchors get (false, null, null) with no request. The shadowing duration keeps the
        // parameter's value for anchors.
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
        val api = ApiClient.create(LoveRoomApi::class.java)
        // With no anchorTimeBox, the report sends reward type 0, reward id "" and current duration
        // 0.
        val rewardType: Int = state.anchorTimeBox?.reward_type ?: 0
        val rewardId: String = state.anchorTimeBox?.reward_id ?: ""
        val currentTime: Int = state.anchorTimeBox?.current_duration ?: 0
        // App state is 1 in the foreground and 2 otherwise.
        val foregroundFlag = if (AppContextHolder.isForeground()) 1 else 2
        // The float-view flag is 1 only on Android O or later with overlay permission granted.
        // Before O the || short-circuits to 2 without calling canDrawOverlays.
        val overlayFlag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !Settings.canDrawOverlays(AppContextHolder.getContext())) 2
        else 1

        api.reportOnlineDuration(
            duration = duration,
            realTimeLive = realTimeLive,
            rewardType = rewardType,
            rewardId = rewardId,
            rewardCurrentDuration = currentTime,
            action = statsType,
            appState = foregroundFlag,
            floatViewPermission = overlayFlag
        ).async {
            onSuccess { success, response ->
                callback?.invoke(success, response.code, response.data)
            }
            onError {
                callback?.invoke(false, null, null)
            }
        }
    }

    /**
     * Fire-and-forget appointment request that gives feedback only through toasts. Success shows
     * the appointment tip, a failed response shows the server's error text, and a transport error
     * shows nothing.
     */
    fun requestAppoint(targetId: String) {
        val request = AppointCallbackRequest(targetId)
        ApiClient.create(LoveRoomApi::class.java)
            .reportAppointCallback(request)
            .async {
                onSuccess { success, response ->
                    if (success) {
                        ToastUtils.show(AppContextHolder.getContext().getString(LiveStrings.appointSuccessTip))
                    }
                    // The server error is shown only when isNullLiteral rejects it, so an error
                    // field that is null or literal null text produces no toast.
                    if (!success && !response.error.isNullLiteral()) {
                        ToastUtils.show(response.error)
                    }
                }
                onError {
                }
            }
    }

    /**
     * The callback gets the flag, response.code and the matched room; a transport error gives
     * (false, null, null).
     */
    fun quickMatch(count: Int, callback: ((Boolean, Int?, VideoRoom?) -> Unit)?) {
        ApiClient.create(LoveRoomApi::class.java).quickMatch(count).async {
            onSuccess { success, response ->
                callback?.invoke(success, response.code, response.data)
            }
            onError {
                callback?.invoke(false, null, null)
            }
        }
    }

    /**
     * Starts a call match. The gender filter comes from saved preferences, with a default of 0 for
     * role 1 and 1 for any other role, including null. For example, a role-2 user with no saved
     * value sends gender 1.
     */
    fun reqLive(
        timestamp: String, count: Int, mode: Int, pushType: Int, targetId: String?,
        source: Int = 0, bannerId: Int = 0, liveId: String? = "",
        roomId: String? = "", entranceId: Long? = null,
        memberId: String? = null, targetMemberId: String? = null,
        callback: ((Boolean, VideoRoom?, String?) -> Unit)? = null
    ) {
        val key = "PREF_KEY_LIVE_GENDER_SELECT"
        val config = ConfigStore.getPrefs()
        val role = UserManager.getInstance().getCurrentUser().role
        val defValue = if (role != null && role == 1) 0 else 1
        val gender = config.getInt(key, defValue)
        val state = LiveRoomState
        // Session key is built once: memberId_comefrom_timestamp
        if (TextUtils.isEmpty(state.targetId)) {
            // Because this runs only while targetId is empty, later calls keep the first key. For
            // example, member "m1", pushType 3 and timestamp "123" give "m1_3_123" until something
            // clears it.
            state.targetId = "${UserManager.getInstance().getCurrentUser().member_id}_${pushType}_${timestamp}"
        }
        state.logger.d(
            "LiveRepository",
            "reqLive::timestamp = $timestamp, count = $count, mode = $mode, " +
                    "gender=$gender, comefrom=$pushType, targetId= $targetId, source = $source"
        )
        val api = ApiClient.create(LoveRoomApi::class.java)
        // bannerId is sent as action and entranceId as popId; a null targetId or liveId is sent as
        // "".
        api.startMatch(
            timestamp = timestamp,
            count = count,
            mode = mode,
            targetId = targetId ?: "",
            comeFrom = pushType,
            gender = gender,
            action = bannerId,
            traceId = state.targetId,
            liveId = liveId ?: "",
            popId = entranceId
        )
            .async {
                // The third callback argument is response.error rather than a code, so on a false
                // flag callers can show the server message.
                onSuccess { success, response ->
                    callback?.invoke(success, response.data, response.error)
                }
                onError {
                    callback?.invoke(false, null, null)
                }
            }
    }

    /**
     * Fetches the match pop-up's avatar list through getVideoList. The callback gets response.data
     * whatever the flag, or (false, null) on a transport error.
     */
    fun requestMatchPop(
        language: String, pushType: Int, source: Int, preMatch: Int, gender: String,
        callback: ((Boolean, AvatarListBean?) -> Unit)?
    ) {
        ApiClient.create(LoveRoomApi::class.java).getVideoList(
            language,
            pushType,
            source,
            preMatch,
            gender = gender
        ).async {
            onSuccess { success, response ->
                callback?.invoke(success, response.data)
            }
            onError {
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * The same request AutoMatchStatusLoader handles, but here the callback runs without a
     * main-thread post and gets data even when the flag is false.
     */
    fun getAutoMatchStatus(callback: ((Boolean, AutoMatchStatusBean?) -> Unit)?) {
        ApiClient.create(LoveRoomApi::class.java).getAutoMatchStatus()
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
     * The positional startMatch overload also carries actionType and matchMode. The trace key
     * follows the same set-once rule as reqLive, so both methods share one targetId.
     */
    fun reqMatchLive(
        timestamp: String, count: Int, mode: Int, pushType: Int, memberId: String?,
        gender: Int, action: Int, actionType: Int, matchMode: String,
        callback: ((Boolean, Int?, VideoRoom?) -> Unit)?
    ) {
        val state = LiveRoomState
        if (TextUtils.isEmpty(state.targetId)) {
            state.targetId = "${UserManager.getInstance().getCurrentUser().member_id}_${pushType}_${timestamp}"
        }
        // The log label says reqLive although it comes from reqMatchLive.
        state.logger.d("LiveRepository",
            "reqLive::timestamp = $timestamp, count = $count, mode = $mode, " +
                    " comefrom= $pushType, memberId= $memberId, gender=$gender,action=$action,actionType=" +
                    actionType
        )
        val api = ApiClient.create(LoveRoomApi::class.java)
        api.startMatch(
            timestamp, count, mode, memberId ?: "", pushType, gender,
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

    /**
     * Accept and reject both go through here. Null pushType and comefrom become 0, null liveId and
     * rtcRoomId become "", and bannerId is passed as it is. Both outcomes reach the callback on
     * the main thread, in the order flag, room, code.
     */
    fun operationInvite(
        mode: Int, source: Int, targetId: String, action: Int, pushType: Int?, comefrom: Int?,
        liveId: String?, rtcRoomId: String?, bannerId: String?,
        callback: ((Boolean, VideoRoom?, Int?) -> Unit)?
    ) {
        // Logged at error level, so invite actions show up in error-filtered logs.
        LiveRoomState.logger.e(
            "LiveRepository",
            "operationInvite :: mode = $mode, source = $source, targetId= $targetId," +
                    " action = $action, comefrom=$pushType"
        )
        val api = ApiClient.create(LoveRoomApi::class.java)
        api.operateRoom(
            mode, source, targetId, action, pushType ?: 0, comefrom ?: 0, liveId ?: "", rtcRoomId ?: "", bannerId
        ).async {
            onSuccess { success, response ->
                MainThread.runOnMainThread { callback?.invoke(success, response.data, response.code) }
            }
            onError {
                MainThread.runOnMainThread { callback?.invoke(false, null, null) }
            }
        }
    }

    /**
     * Probes for enough coins by sending startMatch with fixed placeholder arguments ("", 0, 0,
     * "", 2, 1). The answer comes from response.code and data, not from a dedicated balance field.
     */
    fun queryCoinEnough(callback: ((Boolean, Int?, Any?) -> Unit)?) {
        LiveRoomState.logger.d("LiveRepository", "queryCoinEnough")
        ApiClient.create(LoveRoomApi::class.java)
            .startMatch("", 0, 0, "", 2, 1).async {
                onSuccess { success, response ->
                    callback?.invoke(success, response.code, response.data)
                }
                onError {
                    callback?.invoke(false, null, null)
                }
            }
    }

    /**
     * A timed-out invite sends startMatch with fixed action 1 and actionType 1, liveId as the
     * trace id and rtcRoomId as the live id. An empty targetId gives (false, null) with no
     * request.
     */
    fun timeOutInvite(
        mode: Int, pushType: Int?, targetId: String?, liveId: String? = "", rtcRoomId: String? = "",
        callback: ((Boolean, Any?) -> Unit)? = null
    ) {
        val state = LiveRoomState

        state.logger.d(
            "LiveRepository",
            "timeOutInvite :: mode = $mode, targetId = $targetId, source = 0, action = 2"
        )
        if (TextUtils.isEmpty(targetId)) {
            callback?.invoke(false, null)
            return
        }
        val api = ApiClient.create(LoveRoomApi::class.java)
        api.startMatch(
            timestamp = "",
            count = 0,
            mode = 0,
            targetId = targetId!!,
            comeFrom = pushType ?: 0,
            gender = 1,
            action = 1,
            actionType = 1,
            traceId = liveId ?: "",
            liveId = rtcRoomId ?: ""
        ).async {
            onSuccess { success, response ->
                callback?.invoke(success, response.data)
            }
            onError {
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * liveId, roomId and memberId must all be non-empty; the first empty one gives a synchronous
     * (false, null). That check is what makes the three !! calls below unable to throw.
     */
    fun queryVideoCallState(
        liveId: String?, roomId: String?, memberId: String?,
        callback: ((Boolean, Any?) -> Unit)?
    ) {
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
        val api = ApiClient.create(LoveRoomApi::class.java)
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
        // An empty roomId or liveId gives the callback the string "null", not a null value, so
        // callers should check the boolean rather than whether the data is null.
        LiveRoomState.logger.d(
            "LiveRepository",
            "hangUpVideoCall :: roomId = $roomId, liveId = $liveId"
        )
        if (TextUtils.isEmpty(roomId)) {
            callback?.invoke(false, "null")
            return
        }
        if (TextUtils.isEmpty(liveId)) {
            callback?.invoke(false, "null")
            return
        }
        val api = ApiClient.create(LoveRoomApi::class.java)
        // liveId comes before roomId here, and a null memberId or channelId is sent as "".
        api.hangUp(liveId!!, roomId!!, memberId ?: "", channelId ?: "")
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
     * Fire-and-forget match pop request for non-anchors. Anchors return at once. When isMicMuted
     * is false, a match_pop_error event with the target id is tracked and nothing is sent.
     */
    fun reqAutoMatch(
        memberId: String? = "", match: Int, otherAction: Int = 0, loveLevel: Int = 0,
        realTimeLiveId: Long? = null, liveSource: String? = null
    ) {
        if (UserManager.getInstance().getCurrentUser().isAnchor()) {
            return
        }
        val state = LiveRoomState
        if (!state.isMicMuted) {
            ApmService.getEventService().track("match_pop_error") {
                put("target_id", memberId ?: "")
            }
            return
        }
        // enterTime is stamped only once both gates pass, just before the request.
        state.enterTime = System.currentTimeMillis()
        val api = ApiClient.create(LoveRoomApi::class.java)
        // A null memberId or liveSource is sent as ""; realTimeLiveId may stay null.
        api.requestMatchPop(
            memberId ?: "",
            match,
            otherAction,
            loveLevel,
            realTimeLiveId,
            liveSource ?: ""
        ).async { }
    }


    /**
     * Cancels a pending match by reusing the trace key that reqLive or reqMatchLive stored in
     * state.targetId. It differs from timeOutInvite in actionType 0, and extra is sent as the live
     * id.
     */
    fun cancelReqLive(
        targetId: String?,
        pushType: Int?,
        extra: String?,
        callback: ((Boolean, Any?) -> Unit)?
    ) {
        val state = LiveRoomState
        state.logger.d("LiveRepository", "cancelReqLive::memberId =$targetId")
        val api = ApiClient.create(LoveRoomApi::class.java)
        api.startMatch(
            timestamp = "",
            count = 0,
            mode = 0,
            targetId = targetId ?: "",
            comeFrom = pushType ?: 0,
            gender = 1,
            action = 1,
            actionType = 0,
            traceId = state.targetId,
            liveId = extra ?: ""
        )
            .async {
                // Posted to the main thread; data is passed only on success, and a false flag
                // gives (false, null).
                onSuccess { success, response ->
                    MainThread.runOnMainThread {
                        if (success) {
                            callback?.invoke(true, response.data)
                        } else {
                            callback?.invoke(false, null)
                        }
                    }
                }
                // Transport errors also reach the callback as (false, null) on the main thread;
                // the error text is never passed on.
                onError { exception ->
                    MainThread.runOnMainThread {
                        val error = ApiResult()
                        error.error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), exception ?: Throwable())
                        callback?.invoke(false, null)
                    }
                }
            }
    }

    /**
     * A null name is sent as "". The non-null callback runs without a main-thread post and gets
     * data whatever the flag.
     */
    fun getEvaluationReview(name: String?, callback: (Boolean, EvaluationReview?) -> Unit) {
        ApiClient.create(LoveRoomApi::class.java).getEvaluationReview(name ?: "")
            .async {
                onSuccess { success, response ->
                    callback(success, response.data)
                }
                onError {
                    callback(false, null)
                }
            }
    }

    /**
     * Works the same way as getEvaluationReview, through getAnchorTask: a null name becomes "" and
     * data is forwarded whatever the flag.
     */
    fun getAnchorNewTask(name: String?, callback: (Boolean, AnchorNewTask?) -> Unit) {
        ApiClient.create(LoveRoomApi::class.java).getAnchorTask(name ?: "")
            .async {
                onSuccess { success, response ->
                    callback(success, response.data)
                }
                onError {
                    callback(false, null)
                }
            }
    }

    /**
     * The callback only learns the success flag; a transport error gives false.
     */
    fun reportNoFace(faceType: Int, callback: ((Boolean) -> Unit)?) {
        ApiClient.create(LoveRoomApi::class.java).reportNoFaceCallback(
            NoFaceCallbackRequest(faceType)
        ).async {
            onSuccess { success, _ ->
                callback?.invoke(success)
            }
            onError {
                callback?.invoke(false)
            }
        }
    }

    // The names other callers use for the calls above. A start of a 1-to-1 call is reqLive (the
    // peer's uid, then its public member id); the anchor's real-time status is uploadOnlineDuration.

    fun requestAnchorLimit(
        timestamp: String, count: Int, mode: Int, pushType: Int, targetUid: String?,
        targetId: String? = null, target_id: String? = null,
        callback: ((Boolean, VideoRoom?, String?) -> Unit)? = null
    ) = reqLive(timestamp, count, mode, pushType, targetUid, roomId = targetId ?: target_id, callback = callback)

    /**
     * Forwards to reqLive with targetUid as the target id; source and bannerId keep their defaults
     * of 0.
     */
    fun requestVideoRoom(
        timestamp: String, count: Int, mode: Int, pushType: Int, targetUid: String?, memberId: String? = null,
        callback: ((Boolean, VideoRoom?, String?) -> Unit)? = null
    ) = reqLive(timestamp, count, mode, pushType, targetUid, roomId = memberId, callback = callback)

    /**
     * Forwards to reqLive the same way as requestVideoRoom, with targetMemberId in the room-id
     * slot.
     */
    fun reqVideoCall(
        timestamp: String, count: Int, mode: Int, pushType: Int, targetUid: String?, targetMemberId: String? = null,
        callback: ((Boolean, VideoRoom?, String?) -> Unit)? = null
    ) = reqLive(timestamp, count, mode, pushType, targetUid, roomId = targetMemberId, callback = callback)

    /**
     * Forwards to reqLive exactly as requestVideoRoom does, so both share one trace key and the
     * same gender rule.
     */
    fun enterVideoRoom(
        timestamp: String, count: Int, mode: Int, pushType: Int, targetUid: String?, memberId: String? = null,
        callback: ((Boolean, VideoRoom?, String?) -> Unit)? = null
    ) = reqLive(timestamp, count, mode, pushType, targetUid, roomId = memberId, callback = callback)

    /**
     * comeFrom becomes reqLive's pushType and pop_id its entranceId, which reqLive sends as popId.
     * For example, pop_id 42 reaches startMatch as popId 42.
     */
    fun requestLiveInvite(
        timestamp: String, count: Int, mode: Int, comeFrom: Int, member_id_to: String?,
        memberFaceId: String? = null, pop_id: Long? = null,
        callback: ((Boolean, VideoRoom?, String?) -> Unit)? = null
    ) = reqLive(timestamp, count, mode, comeFrom, member_id_to, roomId = memberFaceId, entranceId = pop_id, callback = callback)

    /** The chat page's call button: starts a call with the conversation's peer. */
    fun queryVideoCallState(
        status: String, type: Int, targetType: Int, source: Int, targetId: String?, targetUid: String?,
        callback: ((Boolean, VideoRoom?, String?) -> Unit)? = null
    ) = reqLive(status, type, targetType, source, targetId, roomId = targetUid, callback = callback)

    /** The waiting page's confirm: the same request as a timed-out invite. */
    fun confirmInviteRequest(
        mode: Int, pushType: Int?, targetId: String?, liveId: String? = "", rtcRoomId: String? = "",
        callback: ((Boolean, Any?) -> Unit)? = null
    ) = timeOutInvite(mode, pushType, targetId, liveId, rtcRoomId, callback)

    /** The match page's avatar wall. */
    fun getAvatarList(
        nodeId: String, page: Int, pageSize: Int, is_live: Int, sex: String,
        callback: ((Boolean, AvatarListBean?) -> Unit)?
    ) = requestMatchPop(nodeId, page, pageSize, is_live, sex, callback)

    /** Reports that an invite pop-up was shown (match_pop). */
    fun reportInvite(targetId: String?, status: Int, tabType: Int = 0, pop_id: Long? = null, customize: Int = 0) {
        // Maps status to match, tabType to otherAction, customize to loveLevel and pop_id to
        // realTimeLiveId, with liveSource "". Unlike reqAutoMatch, there is no anchor or mic check
        // and enterTime is not updated.
        ApiClient.create(LoveRoomApi::class.java)
            .requestMatchPop(targetId ?: "", status, tabType, customize, pop_id, "").async { }
    }

    /** A call room that could not be entered: an enter_room_error monitor event. */
    fun reportEnterError(
        type: Int, comeFrom: Int?, targetId: String?, traceId: String?, liveId: String?, reason: String?
    ) {
        // Sends a monitor event, with no network call from this object. The extra map holds the
        // trace id ("" when null) and the type as text, so type 3 becomes "3".
        LiveRoomState.trackMonitor(
            "enter_room_error", liveId, targetId, comeFrom, reason,
            hashMapOf("trace_id" to (traceId ?: ""), "error_type" to type.toString())
        )
    }

    /**
     * Passes a null statsType, so the logged-out toast rule applies: duration 0 with realTimeLive
     * 1 shows the tip.
     */
    fun updateAnchorStatus(duration: Int, realTimeLive: Int) = uploadOnlineDuration(duration, realTimeLive)

    /**
     * Always reports realTimeLive 1, with type as statsType. Type 1 suppresses the logged-out
     * toast, so setInviteType(0, 1) is silent while setInviteType(0, 2) shows it.
     */
    fun setInviteType(duration: Int, type: Int) = uploadOnlineDuration(duration, 1, type)

    /**
     * Forwards unchanged to uploadOnlineDuration with no statsType or callback; it clears no
     * state.
     */
    fun reset(duration: Int, realTimeLive: Int) = uploadOnlineDuration(duration, realTimeLive)

    /**
     * Also forwards unchanged, and is indistinguishable from reset and updateAnchorStatus at the
     * request level.
     */
    fun endLiveCall(duration: Int, realTimeLive: Int) = uploadOnlineDuration(duration, realTimeLive)

    /** The avatar the match page last picked (0 when it closes). */
    var selectedIndex = 0
        /**
         * Only select writes this value, so code outside the object can read it but not assign it.
         */
        private set

    /**
     * Stores any Int without a bounds check against the avatar list, so callers must pass a valid
     * index.
     */
    fun select(index: Int) {
        selectedIndex = index
    }
}
