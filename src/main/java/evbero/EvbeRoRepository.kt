/*
 * Turns party-room actions such as opening, entering, leaving and closing rooms, mic seating,
 * admins, bans, chat, ranks, games and tasks into network calls. Most methods first check their
 * required nullable arguments and, if one is missing, invoke the callback with false and null
 * payloads and send nothing. They then build a HashMap of snake_case parameters, adding optional
 * keys only when non-null, create an EvbeRoApi service through ApiClient and pass the call to
 * async or executeCall with a handler that adapts the response to the callback's shape. The object
 * holds no state, and a fresh service is created on every call.
 */
package evbero

import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.PartyUserTask
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.PartyDurationRewardBean
import com.zaldanor.evbero.data.bean.PartyListBean
import com.zaldanor.evbero.data.bean.NorviTraApplyMicBean
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import com.zaldanor.evbero.data.bean.NorviTraPersonalRank
import com.zaldanor.evbero.data.bean.NorviTraRequestMicListBean
import com.zaldanor.evbero.data.bean.NorviTraRequestWeeklyBean
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo
import com.zaldanor.evbero.data.bean.NorviTraSetAutoMicBean
import com.zaldanor.evbero.data.bean.NorviTraThankContent
import com.zaldanor.evbero.data.bean.PartyTabBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import com.zaldanor.evbero.data.msg.GameInfo
import app.member.MemberApi
import api.ApiClient
import network.ApiErrorHandler
import network.executeCall
import taskqueue.MainThread
import app.evbero.*

object EvbeRoRepository {

    /** Callers reach the repository both directly and as `EvbeRoRepository.instance`. */
    val instance: EvbeRoRepository get() = this

    // No argument is checked here: the request object goes to openRoom unchanged, and
    // LiveRoomAsyncHandler turns the response into success, room and message for the callback.
    fun openRoom(request: OpenRoomRequest, callback: ((Boolean, NorviTraRoomBean?, String?) -> Unit)?) {
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .openRoom(request)
            .async(LiveRoomAsyncHandler(callback))
    }

    fun removeRoomAdmin(liveId: Int?, targetId: String?, callback: ((Boolean, String?) -> Unit)?) {
        // This early failure runs synchronously on the caller's thread before any request is made,
        // so callers cannot assume the callback arrives later or on another thread.
        if (targetId == null || liveId == null) {
            callback?.invoke(false, null)
            return
        }
        // The server receives live_id and target_id; the admin to remove is named by target_id
        // alone, so the same map shape also serves addRoomAdmin.
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("target_id", targetId)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .removeRoomAdmin(params)
            .async(VoidRequestBlock(callback))
    }

    // Reports how long the user has listened by posting to the reportWheatDuration endpoint;
    // currentDuration is sent exactly as given, with no unit conversion or range check here.
    fun reportListenDuration(liveId: Int?, currentDuration: Long, callback: ((Boolean, PartyDurationRewardBean?) -> Unit)?) {
        if (liveId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("current_duration", currentDuration)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .reportWheatDuration(params)
            .async(DurationRewardRequestBlock(callback))
    }

    // The id is the only input and is forwarded unchanged; the result is read as a
    // NorviTraRequestMicListBean through MicListRequestBlock.
    fun getReceiveGiftList(id: String?, callback: ((Boolean, NorviTraRequestMicListBean?) -> Unit)?) {
        if (id == null) {
            callback?.invoke(false, null)
            return
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getReceiveGiftList(id)
            .async(MicListRequestBlock(callback))
    }

    // Only roomId, liveId and micId are required; status and mode default to null so most callers
    // can omit them, and the callback carries success, member, an Int and a message.
    fun updateMicState(
        roomId: Int?,
        liveId: Int?,
        micId: Int?,
        micStatus: Int?,
        camStatus: Int?,
        status: Int? = null,
        mode: Int? = null,
        callback: ((Boolean, NorviTraMemberBean?, Int?, String?) -> Unit)?
    ) {
        // The failure shape here is four nulls after false, matching the four-argument callback
        // that MemberRequestBlock also fills.
        if (roomId == null || liveId == null || micId == null) {
            callback?.invoke(false, null, null, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("mic_id", micId)
            put("room_id", roomId)
            // Optional keys are left out instead of being sent as null; for example micStatus = 1
            // with camStatus, status and mode null gives a map of live_id, mic_id, room_id and
            // mic_status only.
            micStatus?.let { put("mic_status", it) }
            camStatus?.let { put("cam_status", it) }
            status?.let { put("status", it) }
            mode?.let { put("mode", it) }
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .onMicRequest(params)
            .async(MemberRequestBlock(callback))
    }

    // Neither id is checked, so null values go to getRequestOnMicList exactly as passed.
    fun getApplyMic(roomId: Int?, liveId: Int?, callback: ((Boolean, NorviTraApplyMicBean?) -> Unit)?) {
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getRequestOnMicList(roomId, liveId)
            .async(ApplyMicRequestBlock(callback))
    }

    // Unlike most methods this uses executeCall with a named callback argument, and liveId and
    // type are forwarded even when null.
    fun getPartyList(liveId: Int?, type: Int?, callback: ((Boolean, PartyListBean?) -> Unit)?) {
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .roomList(liveId, type)
            .executeCall(callback = PartyListRequestCallback(callback))
    }

    fun sendRoomMessage(roomId: Int?, liveId: Int?, content: String?, callback: ((Boolean, String?) -> Unit)?) {
        // Only null content is rejected; an empty string passes this check and is sent.
        if (roomId == null || liveId == null || content == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("content", content)
            put("room_id", roomId)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .sendChatMsg(params)
            .async(SimpleRequestBlock(callback))
    }

    // Sends a thank-style interaction aimed at one or more users through the
    // sendThankConsumeContent endpoint.
    fun sendInteraction(
        sceneType: String?,
        contentId: Int?,
        targetIds: List<String>?,
        liveId: Int?,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        // An empty targetIds list passes this check; only a null list stops the request.
        if (sceneType == null || contentId == null || targetIds == null || liveId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("scene_type", sceneType)
            put("content_id", contentId)
            // The whole list is placed in the map as a single value under target_ids rather than
            // as separate entries.
            put("target_ids", targetIds)
            put("live_id", liveId)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .sendThankConsumeContent(params)
            .async(SimpleRequestBlock(callback))
    }

    // Unlike removeRoomAdmin, the response is handled inline so the message passed on can depend
    // on the response code.
    fun addRoomAdmin(liveId: Int?, targetId: String?, callback: ((Boolean, String?) -> Unit)?) {
        if (targetId == null || liveId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("target_id", targetId)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .addRoomAdmin(params)
            .async {
                // The success flag and response reach this block first, and the callback is then
                // posted to the main thread so UI code can use it directly.
                onSuccess { success, response ->
                    MainThread.runOnMainThread {
                        if (success) {
                            // On success the response's error field is still passed on as the
                            // message, so a server note can reach the caller even when the call
                            // succeeds.
                            callback?.invoke(true, response.error)
                        } else {
                            // the message is passed on only for code 500100
                            val message = if (response.code == 500100) response.error else null
                            callback?.invoke(false, message)
                        }
                    }
                }
                onError { throwable ->
                    ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), throwable))
                    // A transport failure reaches the callback as false with no message, again on
                    // the main thread.
                    MainThread.runOnMainThread {
                        callback?.invoke(false, null)
                    }
                }
            }
    }

    // All four arguments are required, and the callback takes only a Boolean, so callers learn
    // whether the ban worked but get no message or payload.
    fun banUser(roomId: Int?, liveId: Int?, targetId: String?, banType: Int?, callback: ((Boolean) -> Unit)?) {
        if (roomId == null || liveId == null || targetId == null || banType == null) {
            callback?.invoke(false)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("target_id", targetId)
            put("room_id", roomId)
            put("ban_type", banType)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .banUser(params)
            .async(BooleanRequestBlock(callback))
    }

    // mode is a non-null Int, so only liveId needs checking before the change is posted to
    // changeRoomMode.
    fun setRoomMode(liveId: Int?, mode: Int, callback: ((Boolean, NorviTraRoomBean?) -> Unit)?) {
        if (liveId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("mode", mode)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .changeRoomMode(params)
            .async(LiveRoomRequestBlock(callback))
    }

    // The new name is sent as room_name together with both ids, and an empty name is not rejected
    // here.
    fun renameRoom(roomId: Int?, liveId: Int?, roomName: String?, callback: ((Boolean, String?) -> Unit)?) {
        if (roomId == null || liveId == null || roomName == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("room_id", roomId)
            put("room_name", roomName)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .changeRoomInfo(params)
            .async(MemberAsyncBlock(callback))
    }

    // Only the two ids are required; mode and reason are added to the map only when present, so
    // closing with neither sends just live_id and room_id.
    fun closeRoom(roomId: Int?, liveId: Int?, mode: Int?, reason: String?, callback: ((Boolean, NorviTraRoomBean?) -> Unit)?) {
        if (roomId == null || liveId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("room_id", roomId)
            mode?.let { put("mode", it) }
            reason?.let { put("reason", it) }
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .closeRoom(params)
            .async(RoomRequestBlock(callback))
    }

    // The Boolean flag is sent as is_auto_on_mic, and the three-part callback receives the
    // resulting NorviTraSetAutoMicBean and a message.
    fun setAutoMic(roomId: Int?, liveId: Int?, autoOnMic: Boolean, callback: ((Boolean, NorviTraSetAutoMicBean?, String?) -> Unit)?) {
        if (roomId == null || liveId == null) {
            callback?.invoke(false, null, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("room_id", roomId)
            put("is_auto_on_mic", autoOnMic)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .dealAutoMic(params)
            .async(SetAutoMicRequestBlock(callback))
    }

    // Answers an invitation to a mic seat: status is required along with both ids, while mic,
    // camera and mode settings are optional.
    fun dealInviteOnMic(
        roomId: Int?,
        liveId: Int?,
        status: Int?,
        micStatus: Int?,
        camStatus: Int?,
        mode: Int?,
        callback: ((Boolean, NorviTraMemberBean?, Int?, String?) -> Unit)?
    ) {
        if (roomId == null || liveId == null || status == null) {
            callback?.invoke(false, null, null, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("status", status)
            put("room_id", roomId)
            micStatus?.let { put("mic_status", it) }
            camStatus?.let { put("cam_status", it) }
            mode?.let { put("mode", it) }
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .dealInviteOnMic(params)
            .async(LiveMemberRequestBlock(callback))
    }

    // The callback here is non-null, so it is invoked without a safe call, and the map is typed
    // HashMap<String, Any> because every value put into it is non-null.
    fun follow(targetId: String?, sceneType: String?, callback: (Boolean, String?) -> Unit) {
        if (targetId == null) {
            callback.invoke(false, null)
            return
        }
        val params = HashMap<String, Any>().apply {
            put("target_id", targetId)
            // scene_type is sent only when given, so a follow with no scene sends target_id alone.
            sceneType?.let { put("scene_type", it) }
        }
        // This call goes through MemberApi rather than EvbeRoApi.
        ApiClient
            .apiService
            .createService(MemberApi::class.java)
            .follow(params)
            .async(FollowRequestBlock(callback))
    }

    // No argument is checked; any null value is simply left out, so a call with all three null
    // posts an empty map.
    fun receiveAward(awardType: String?, awardId: String?, taskId: Int?, callback: ((Boolean, String?) -> Unit)?) {
        val params = HashMap<String, Any?>().apply {
            awardType?.let { put("award_type", it) }
            awardId?.let { put("award_id", it) }
            taskId?.let { put("task_id", it) }
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .takeAward(params)
            .async(VoidStatusRequestBlock(callback))
    }

    // Like getPartyList this goes through executeCall, forwarding all three arguments even when
    // null.
    fun getOperationPosition(roomId: Int?, liveId: Int?, type: Int?, callback: ((Boolean, OperationPositionBean?) -> Unit)?) {
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getOperationPosition(roomId, liveId, type)
            .executeCall(callback = OperationPositionCallback(callback))
    }

    fun getMiniCardInfo(roomId: Int?, liveId: Int?, userId: String?, type: Int?, callback: ((Boolean, NorviTraRoomMiniCardInfo?) -> Unit)?) {
        // All four values are required here, unlike getPersonalRank, where only liveId is checked.
        if (roomId == null || liveId == null || userId == null || type == null) {
            callback?.invoke(false, null)
            return
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getMemberCard(roomId, liveId, userId, type)
            .async(MiniCardInfoAsync(callback))
    }

    // rankType and period are passed to the endpoint even when null; only a missing liveId stops
    // the call.
    fun getPersonalRank(liveId: Int?, rankType: String?, period: String?, callback: ((Boolean, NorviTraPersonalRank?) -> Unit)?) {
        if (liveId == null) {
            callback?.invoke(false, null)
            return
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getPersonalRank(liveId, rankType, period)
            .async(PersonalRankAsync(callback))
    }

    // Every parameter has a default, so callers name only what they need, for example
    // getRoomInfo(liveId = 5, callback = cb) sends null for the other four.
    fun getRoomInfo(
        roomId: Int? = null,
        liveId: Int? = null,
        page: Int? = null,
        size: Int? = null,
        keyword: String? = null,
        callback: ((Boolean, NorviTraRoomBean?) -> Unit)?
    ) {
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getRoomInfo(roomId, liveId, page, size, keyword)
            .async(LiveRoomAsync(callback))
    }

    fun rollDice(liveId: Int?, mode: Int?, callback: ((Boolean, String?) -> Unit)?) {
        // Both mode and liveId must be present; a missing one fails at once with no message.
        if (mode == null || liveId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("mode", mode)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .rollDice(params)
            .async(AsyncRequestBlock(callback))
    }

    // The game data comes from the getSurvivalWheelInfo endpoint and reaches the callback as
    // GameInfo through WheelGameAsyncBlock.
    fun getGameInfo(liveId: Int?, callback: ((Boolean, GameInfo?) -> Unit)?) {
        if (liveId == null) {
            callback?.invoke(false, null)
            return
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getSurvivalWheelInfo(liveId)
            .async(WheelGameAsyncBlock(callback))
    }

    // Takes no input: tab data is fetched through executeCall and reaches the callback as a
    // PartyTabBean.
    fun getPartyTabs(callback: ((Boolean, PartyTabBean?) -> Unit)?) {
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getTabInfo()
            .executeCall(callback = TabListRequestBlock(callback))
    }

    // liveId is forwarded without a null check.
    fun getThankContent(liveId: Int?, callback: ((Boolean, NorviTraThankContent?) -> Unit)?) {
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getThankConsumeContent(liveId)
            .async(ThankContentRequestBlock(callback))
    }

    fun getUserTasks(callback: ((Boolean, PartyUserTask?) -> Unit)?) {
        // The two string arguments are fixed, so every call fetches the same task scope and there
        // is no way to ask for another one.
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getTaskMonitor("party", "party_room")
            .executeCall(callback = UserTaskRequestBlock(callback))
    }

    fun getRoomWeekRank(start: String?, end: String?, callback: ((Boolean, NorviTraRequestWeeklyBean?) -> Unit)?) {
        // start and end are forwarded as strings with no format or order check; only null values
        // are rejected.
        if (start == null || end == null) {
            callback?.invoke(false, null)
            return
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .getRoomWeekRank(start, end)
            .async(WeeklyRequestAsync(callback))
    }

    fun inviteOnMic(roomId: Int?, liveId: Int?, targetId: String?, callback: ((Boolean, String?) -> Unit)?) {
        // All three ids are needed to invite a user to a mic seat, and the result comes back as
        // success and an optional message.
        if (roomId == null || liveId == null || targetId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("room_id", roomId)
            put("target_id", targetId)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .inviteOnMic(params)
            .async(BooleanStringAsync(callback))
    }

    fun enterRoom(roomId: Int?, liveId: Int?, source: Int?, callback: ((Boolean, NorviTraRoomBean?, String?) -> Unit)?) {
        // source is required here along with both ids, so a caller that does not know the entry
        // source cannot join through this method.
        if (roomId == null || liveId == null || source == null) {
            callback?.invoke(false, null, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("source", source)
            put("room_id", roomId)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .joinRoom(params)
            .async(RoomAsync(callback))
    }

    // The response is read into a NorviTraRoomBean by RoomDetailAsync, which differs from the
    // handler enterRoom uses.
    fun leaveRoom(roomId: Int?, liveId: Int?, reason: String?, callback: ((Boolean, NorviTraRoomBean?) -> Unit)?) {
        if (roomId == null || liveId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("room_id", roomId)
            // reason is optional and left out of the map when null.
            reason?.let { put("reason", it) }
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .leaveRoom(params)
            .async(RoomDetailAsync(callback))
    }

    // Acts on another user's seat: action is required, while mic and camera status are optional
    // and omitted when null.
    fun operateMic(
        roomId: Int?,
        liveId: Int?,
        targetId: String?,
        action: Int?,
        micStatus: Int?,
        camStatus: Int?,
        callback: ((Boolean, NorviTraMemberBean?, String?) -> Unit)?
    ) {
        if (roomId == null || liveId == null || targetId == null || action == null) {
            callback?.invoke(false, null, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("room_id", roomId)
            put("live_id", liveId)
            put("target_id", targetId)
            put("action", action)
            micStatus?.let { put("mic_status", it) }
            camStatus?.let { put("cam_status", it) }
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .micSwitch(params)
            .async(MemberAsync(callback))
    }

    // The callback takes only a Boolean, so a missing id and a failed request look the same to the
    // caller.
    fun offMic(roomId: Int?, liveId: Int?, targetId: String?, callback: ((Boolean) -> Unit)?) {
        if (roomId == null || liveId == null || targetId == null) {
            callback?.invoke(false)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("target_id", targetId)
            put("room_id", roomId)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .offMic(params)
            .async(BoolAsync(callback))
    }

    // Answers a pending mic request: requestId picks the request and status carries the answer;
    // all four values are required.
    fun respondRequest(roomId: Int?, liveId: Int?, status: Int?, requestId: Int?, callback: ((Boolean, String?) -> Unit)?) {
        if (roomId == null || liveId == null || status == null || requestId == null) {
            callback?.invoke(false, null)
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("live_id", liveId)
            put("status", status)
            put("room_id", roomId)
            put("request_id", requestId)
        }
        ApiClient
            .apiService
            .createService(EvbeRoApi::class.java)
            .onMicResponse(params)
            .async(AsyncRequestHandler(callback))
    }
}

/** The repository's calls reach the shared Retrofit client as `ApiClient.apiService.createService(...)`. */
private val ApiClient.apiService: ApiClient get() = this

/**
 * Delegates to ApiClient.create, so together with apiService returning the same object,
 * ApiClient.apiService.createService(X) equals ApiClient.create(X).
 */
private fun <T> ApiClient.createService(service: Class<T>): T = create(service)
