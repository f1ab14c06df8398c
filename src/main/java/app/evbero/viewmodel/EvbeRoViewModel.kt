package app.evbero.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.im.ZyIm
import app.resource.EvbeRoManager
import app.session.UserManager
import com.core.common.bean.member.Member
import com.core.rtc.RtcService
import com.core.rtc.service.IRtcService
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.NorviTraRoomOperateMic
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean
import com.zaldanor.evbero.data.msg.ChatRoomCustomMsg
import com.zaldanor.evbero.data.msg.GameInfo
import com.zaldanor.evbero.data.msg.MsgContent
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import evbero.EvbeRoRepository as EvbeRoApi2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import rtc.UserRole
import rtc.event.RtcEventHandler
import rtc.stats.AudioVolumeInfo
import signal.types.RoomMessageType
import taskqueue.MainThread

/**
 * The party / CP room: joins the room on the server, its IM chat room and its RTC channel, and
 * hands what happens in the room to the screen through flows. The party screen (NorviTraFragment)
 * and the CP screen (CpLiveFragment) call the same operations under their own names.
 */
class EvbeRoViewModel : LiveBaseViewModel() {

    // ---- room state ----
    var liveRoomInfo: NorviTraRoomInfoBean? = null
    @set:JvmName("setRoomInfoValue")
    var roomInfo: NorviTraRoomInfoBean?
        get() = liveRoomInfo
        set(value) { liveRoomInfo = value }
    var roomId: Int? = null
    var liveId: Int? = null
    /** When the RTC channel was joined (0 = not yet); the owner's first speech is measured from it. */
    var joinTime = 0L
    var hasFace = false
    var ownerSpeakTimes = 0
    var checkCounter = 0
    /** The running gift card of the signed-in member: (time, meta type, count). */
    var pendingGiftCard: Triple<Long, String?, Int>? = null

    private var rtcService: IRtcService? = null
    private var chatRoomId: String? = null
    private val uploadListener = PartyMsgUploadListener()
    private var messageListenerAdded = false

    // ---- what the screen observes ----
    val roomInfoLive = MutableStateFlow<NorviTraRoomInfoBean?>(null)
    val roomInfoUpdateLive = MutableStateFlow<NorviTraRoomInfoBean?>(null)
    /** 1 join failed, 2 room info failed, 3 RTC channel joined. */
    val enterStatusLive = MutableStateFlow<Int?>(null)
    /** true while the room is being joined. */
    val roomStatusLive = MutableStateFlow<Boolean?>(null)
    val gameSyncLive = MutableStateFlow<Array<AudioVolumeInfo>?>(null)
    val noFaceLive = MutableStateFlow(false)
    val noVoiceLive = MutableStateFlow(false)

    val roomInfoFlow = MutableSharedFlow<NorviTraRoomInfoBean?>(extraBufferCapacity = 16)
    val roomModeLive = MutableSharedFlow<NorviTraRoomInfoBean?>(extraBufferCapacity = 16)
    val modeLive = MutableSharedFlow<NorviTraRoomInfoBean?>(extraBufferCapacity = 16)
    val chatMsgLive = MutableSharedFlow<NorviTraChatMsgBean?>(extraBufferCapacity = 64)
    val bannerLive = MutableSharedFlow<NorviTraChatMsgBean?>(extraBufferCapacity = 64)
    val barrageLive = MutableSharedFlow<NorviTraChatMsgBean?>(extraBufferCapacity = 64)
    val barrageLive2 = MutableSharedFlow<NorviTraChatMsgBean?>(extraBufferCapacity = 64)
    val flyGiftLive = MutableSharedFlow<NorviTraChatMsgBean?>(extraBufferCapacity = 64)
    val tipsFlow = MutableSharedFlow<MsgContent?>(extraBufferCapacity = 16)
    val tipsFlow2 = MutableSharedFlow<MsgContent?>(extraBufferCapacity = 16)
    val tipFlow = MutableSharedFlow<MsgContent?>(extraBufferCapacity = 16)
    val ownerSpeakFlow = MutableSharedFlow<MsgContent?>(extraBufferCapacity = 16)
    val memberLive = MutableSharedFlow<MsgContent?>(extraBufferCapacity = 16)
    val memberLiveData = MutableSharedFlow<MsgContent?>(extraBufferCapacity = 16)
    val msgContentLive = MutableSharedFlow<MsgContent?>(extraBufferCapacity = 16)
    val giftFlow = MutableSharedFlow<MsgContent?>(extraBufferCapacity = 16)
    val gameInfoFlow = MutableSharedFlow<GameInfo?>(extraBufferCapacity = 16)
    val wishFlow = MutableSharedFlow<NorviTraWishInfoBean?>(extraBufferCapacity = 16)
    val longFlow = MutableSharedFlow<Long?>(extraBufferCapacity = 16)
    val checkMemberLive = MutableSharedFlow<Pair<Member, Int>?>(extraBufferCapacity = 16)
    val memberOperateLive = MutableSharedFlow<Pair<Member, Int>?>(extraBufferCapacity = 16)
    /** Seat operations pushed by the server (someone took, left or was moved off a seat). */
    val micOperateLive = MutableSharedFlow<NorviTraRoomOperateMic?>(extraBufferCapacity = 16)
    /** true while a game is being played in the room. */
    val speakingLive = MutableSharedFlow<Boolean?>(extraBufferCapacity = 4)
    /** (keep playing, close type) when the room must close. */
    val roomErrorLive = MutableSharedFlow<Pair<Boolean, Int>?>(extraBufferCapacity = 4)

    // ---- entering and leaving ----

    fun setRoomInfo(info: NorviTraRoomInfoBean?) {
        liveRoomInfo = info
        info?.room_id?.let { roomId = it }
        info?.live_id?.let { liveId = it }
    }

    /** Joins the room on the server; the room arrives on [roomInfoLive], a failure sets [enterStatusLive] to 1. */
    fun loadRoomInfo(roomId: Int?, liveId: Int?, source: Int?, page: String?, pwd: String?) {
        this.roomId = roomId
        this.liveId = liveId
        EvbeRoManager.enteringRoom = true
        roomStatusLive.value = true
        EvbeRoApi2.enterRoom(roomId, liveId, source ?: 0) { success, bean, reason ->
            JoinRoomFailureAction(this, success, bean, reason, bean?.live_room?.mode, roomId, page,
                bean?.live_room?.owner_member?.id?.toIntOrNull()).invoke()
        }
    }

    /** The CP screen's name for [loadRoomInfo]. */
    fun showRoomPasswordDialog(roomId: Int?, liveId: Int?, source: Int?, page: String?, mode: Int?) =
        loadRoomInfo(roomId, liveId, source, page, null)

    /**
     * Reloads the room: a room still live updates the room info and the seats ([roomInfoFlow]); one that has closed
     * (status 2) arrives on [roomInfoUpdateLive], which the screens take as the room's end; a failure sets
     * [enterStatusLive] to 2.
     */
    fun refreshRoomInfo(roomId: Int? = this.roomId, liveId: Int? = this.liveId) {
        EvbeRoApi2.getRoomInfo(roomId, liveId) { success, bean: NorviTraRoomBean? ->
            val info = bean?.live_room
            if (success && info != null && info.status != 2) {
                setRoomInfo(info)
                roomInfoFlow.tryEmit(info)
            } else {
                liveRoomResultAction(this, success, bean).invoke()
            }
        }
    }

    fun getRoomInfoUpdateLive(roomId: Int?) = refreshRoomInfo(roomId, liveId)

    fun checkRoomStatus(liveId: Int?, mode: Int?) = refreshRoomInfo(roomId, liveId)

    /** The owner closes the room. */
    fun closeRoom(roomId: Int?, liveId: Int?, reason: String?) {
        EvbeRoApi2.closeRoom(roomId, liveId, liveRoomInfo?.mode, reason) { _, _ -> }
    }

    /** A member leaves the room. */
    fun exitRoom(roomId: Int?, liveId: Int?, reason: String?) {
        EvbeRoApi2.leaveRoom(roomId, liveId, reason) { _, _ -> }
    }

    fun kickOutOfRoom(roomId: Int?, liveId: Int?, reason: String?) = closeRoom(roomId, liveId, reason)

    fun requestSpeakLimit(roomId: Int?, liveId: Int?, reason: String?) = exitRoom(roomId, liveId, reason)

    fun isInRoom(): Boolean = rtcService?.isJoinPartyInvoked() == true || rtcService?.isJoinChannelInvoked() == true

    // ---- IM chat room ----

    /** Listens to the room's custom messages. */
    fun initMessage() {
        if (messageListenerAdded) return
        messageListenerAdded = true
        ZyIm.addMessageListener(ChatRoomCustomMsg::class.java, uploadListener)
        ZyIm.addMessageListener(ChatRoomCustomMsg::class.java, roomMessageListener)
    }

    fun joinChatRoom(chatRoomId: String, liveId: Int?, imConfig: String?) {
        this.chatRoomId = chatRoomId
        initMessage()
        ZyIm.enterRoom(chatRoomId, imConfig ?: "", null)
    }

    fun registerChatListeners(chatRoomId: String, liveId: Int?, imConfig: String?) = joinChatRoom(chatRoomId, liveId, imConfig)

    fun quitChatRoom(chatRoomId: String) {
        ZyIm.leaveRoom(chatRoomId)
        if (this.chatRoomId == chatRoomId) this.chatRoomId = null
    }

    fun unregisterChatRoom(chatRoomId: String) = quitChatRoom(chatRoomId)

    /** Sends the member's text to the room's public chat. */
    fun sendChatMessage(content: String?, callback: ((Boolean, String?) -> Unit)? = null) {
        EvbeRoApi2.sendRoomMessage(roomId, liveId, content, callback)
    }

    private val roomMessageListener = object : im.listener.ImMessageListener<ChatRoomCustomMsg> {
        override fun onError(message: String) {}

        override fun onEvent(messages: List<com.core.im.common.bean.IMMsg<ChatRoomCustomMsg>>) {
            messages.forEach { msg -> msg.customMsg?.let { dispatch(it) } }
        }
    }

    /** Hands a room message to the flow its kind belongs to. */
    fun dispatch(msg: ChatRoomCustomMsg) {
        val content = msg.content ?: return
        viewModelScope.launch {
            when (msg.msgType) {
                RoomMessageType.LIVE_ROOM_INFO_CHANGE -> {
                    setLiveRoomInfoCoroutine(this@EvbeRoViewModel, content)
                    emitMsgContentCoroutine(this@EvbeRoViewModel, content) // its name (RoomNameCollector)
                }
                RoomMessageType.PARTY_ROOM_OPERATE_MIC -> micOperateLive.emit(
                    NorviTraRoomOperateMic(member = content.member, op = content.op, live_room = content.live_room,
                        mode = content.live_room?.mode, total_audience = content.total_audience, apply_count = content.apply_count,
                        is_force_room = content.is_force_room, is_auto_on_mic = content.is_auto_on_mic)
                )
                RoomMessageType.LIVE_ROOM_MODE_CHANGE -> {
                    roomModeLive.emit(content.live_room)
                    modeLive.emit(content.live_room)
                }
                RoomMessageType.PARTY_ROOM_ANCHOR_WISH -> setWishInfoCoroutine(this@EvbeRoViewModel, content)
                RoomMessageType.LIVE_ROOM_DICE_ROLL_RESULT -> setGameInfoCoroutine(this@EvbeRoViewModel, content)
                RoomMessageType.PARTY_ROOM_COMMON_TIPS -> tipsFlowEmit(content)
                RoomMessageType.PARTY_ROOM_MSG_TIPS_BROADCAST -> tipsFlow2Emit(content)
                RoomMessageType.PARTY_ROOM_GAME_FUSE_BROADCAST -> setMsgContentCoroutine(this@EvbeRoViewModel, content)
                RoomMessageType.PARTY_ROOM_LIVE_GAME_BET -> liveMemberEmit(content)
                RoomMessageType.PARTY_ROOM_ANCHOR_THANK_USER_CONSUME -> msgContentEmit(content)
                RoomMessageType.PARTY_ROOM_CHAT_ROOM_MSG, RoomMessageType.SEND_GIFT_COMMON_PARTY_ROOM -> chatMsgLive.emit(
                    NorviTraChatMsgBean().apply {
                        meta_type = if (msg.msgType == RoomMessageType.SEND_GIFT_COMMON_PARTY_ROOM) "send_gift" else "text"
                        text = content.content
                        sendMember = content.member
                        gift = content.gift
                        giftCount = content.gift?.count
                        acceptMember = content.target
                    }
                )
                RoomMessageType.PARTY_ROOM_CLOSE_ROOM -> roomInfoUpdateLive.value = content.live_room // the room's end
                else -> liveMemberDataEmit(content)
            }
        }
    }

    // ---- RTC channel ----

    fun initRtc(context: Context) {
        if (rtcService == null) {
            rtcService = RtcService.getInstance(context)
            rtcService?.registerEventHandler(rtcHandler)
        }
    }

    fun getRtcService(): IRtcService? = rtcService

    fun getRtcServiceInstance(): IRtcService? = rtcService

    /** Joins the room's channel: seated members speak, everyone else listens. */
    fun joinChannel(info: NorviTraRoomInfoBean?) {
        val rtc = info?.rtc_server ?: return
        val channel = rtc.channel_id ?: info.channel_id ?: return
        rtcJoin(info.room_id, info.live_id)
        val role = if (EvbeRoManager.isUserOnSeat(info)) UserRole.MIC_SPEAKER else UserRole.AUDIENCE
        rtcService?.joinEvbeRo(channel, rtc.access_token ?: "", role, false, info.mode == 4, null)
    }

    /** The CP screen joins with its own context. */
    fun joinEvbeRoChannel(context: Context) {
        initRtc(context)
        joinChannel(liveRoomInfo)
    }

    fun joinRoomSuccess(info: NorviTraRoomInfoBean?) = setRoomInfo(info)

    fun rtcJoin(roomId: Int?, liveId: Int?) {
        this.roomId = roomId ?: this.roomId
        this.liveId = liveId ?: this.liveId
    }

    fun leaveChannel() {
        rtcService?.leaveChannel()
    }

    fun leaveRoom() = leaveChannel()

    fun switchToBroadcaster() {
        rtcService?.updateClientRoleType(UserRole.MIC_SPEAKER)
    }

    fun switchToAudience() {
        rtcService?.updateClientRoleType(UserRole.AUDIENCE)
    }

    fun setSpeakingMic(open: Boolean) {
        rtcService?.muteLocalAudioStream(!open)
    }

    fun setSpeakingCamera(open: Boolean) {
        rtcService?.muteLocalVideoStream(!open)
        rtcService?.updatePublishCameraTrack(open)
    }

    fun updatePlaybackVolume() {
        rtcService?.adjustPlaybackSignalVolume(100)
    }

    fun playAudio(fileName: String?) {
        fileName ?: return
        rtcService?.startAudioMixing(fileName, false, 1, 0)
    }

    fun playEffect(fileName: String?) {
        fileName ?: return
        rtcService?.playEffect(fileName.hashCode(), fileName, 0, true)
    }

    private val rtcHandler = object : RtcEventHandler {
        override fun joinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            MainThread.runOnMainThread { JoinChannelSuccessAction(this@EvbeRoViewModel).invoke() }
        }

        override fun audioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            MainThread.runOnMainThread { SpeakingVolumeAction(speakers, this@EvbeRoViewModel).invoke() }
        }

        override fun userJoined(uid: Int, elapsed: Int) {
            viewModelScope.launch { userJoinedFlowEmit() }
        }

        override fun userOffline(uid: Int, reason: Int) {
            viewModelScope.launch { UserOfflineRoutine(this@EvbeRoViewModel).execute() }
        }
    }

    // ---- seats ----

    /**
     * Answers a "go on mic" invitation: 1 accept, 2 refuse; 3, 4, 7 and 8 tell the server why it
     * can't be taken up now (game open, already seated, channel not joined, another dialog open).
     */
    fun requestSeatAction(roomId: Int?, liveId: Int?, status: Int, micStatus: Int?, camStatus: Int?) {
        EvbeRoApi2.dealInviteOnMic(roomId, liveId, status, micStatus, camStatus, liveRoomInfo?.mode) { success, bean, _, _ ->
            if (success) bean?.member?.let { updateMember(liveRoomInfo, it, 0) }
        }
    }

    fun sendMicRequest(roomId: Int?, liveId: Int?, status: Int, micStatus: Int?, camStatus: Int?) =
        requestSeatAction(roomId, liveId, status, micStatus, camStatus)

    fun confirmMicUp(roomId: Int?, liveId: Int?, mic_type: Int?, main_switch: Int?, video_status: Int?, required_mode: Int?) {
        EvbeRoApi2.dealInviteOnMic(roomId, liveId, 1, mic_type, video_status, required_mode) { success, bean, _, _ ->
            if (success) bean?.member?.let { updateMember(liveRoomInfo, it, 0) }
        }
    }

    /** Applies for a seat (status 1) or leaves one's own (status 2). */
    fun updateMicState(roomId: Int?, liveId: Int?, status: Int, micStatus: Int?, micId: Int?, mode: Int?) {
        if (status == 2) {
            EvbeRoApi2.offMic(roomId, liveId, UserManager.getCurrentUser().id) { success ->
                if (success) refreshRoomInfo(roomId, liveId)
            }
            return
        }
        EvbeRoApi2.updateMicState(roomId, liveId, micId ?: -1, micStatus, null, status, mode) { success, bean, _, _ ->
            if (success) bean?.member?.let { updateMember(liveRoomInfo, it, 0) }
        }
    }

    /** Takes a seat (apply), with the microphone level the member picked. */
    fun operateMicrophone(roomId: Int?, liveId: Int?, seat: Int?, status: Int, level: Int?, micStatus: Int?) =
        updateMicState(roomId, liveId, status, micStatus, seat, liveRoomInfo?.mode)

    /** Puts a seat member's new state into the room info and tells the seats (op as the seat takes it: 0 on mic, 1 off, 2/3 mic on/off, ...). */
    fun updateMember(info: NorviTraRoomInfoBean?, member: Member, op: Int) {
        val room = info ?: liveRoomInfo ?: return
        val members = room.live_members ?: ArrayList<Member>().also { room.live_members = it }
        val index = members.indexOfFirst { it.id == member.id }
        when {
            op == 1 || op == 20002 -> if (index >= 0) members.removeAt(index) // off the seat
            index >= 0 -> members[index] = member
            member.mic_id >= 0 -> members.add(member)
        }
        viewModelScope.launch {
            roomInfoFlow.emit(room)
            checkMemberLive.emit(member to op)
        }
    }

    /** A seat member's change from the settings sheet: 1 left the seat, 2/3 mic on/off, 4/5 camera on/off. */
    fun handleMemberSetting(info: NorviTraRoomInfoBean?, member: Member, which: Int) {
        when (which) {
            1 -> switchToAudience()
            2, 3 -> setSpeakingMic(which == 2)
            4, 5 -> setSpeakingCamera(which == 4)
        }
        updateMember(info, member, which)
        if (which == 1) refreshRoomInfo(info?.room_id ?: roomId, info?.live_id ?: liveId)
    }

    /** The speaker toggle of the settings sheet: the room's sound follows EvbeRoManager's track switch. */
    fun openRoomNotice() {
        rtcService?.muteAllRemoteAudioStream(!EvbeRoManager.isTrackEnabled())
    }

    /** Loads the room's game state; it arrives on [gameInfoFlow]. */
    fun loadGameList() {
        EvbeRoApi2.getGameInfo(liveId) { success, info -> if (success) gameInfoFlow.tryEmit(info) }
    }

    /** Reports the room (its owner) to the server. */
    fun reportRoom(roomId: Int?) {
        EvbeRoApi2.follow(liveRoomInfo?.owner_member?.id ?: roomId?.toString(), "party_room") { _, msg ->
            msg?.let { com.core.common.utils.ToastUtils.showTextToastDefault(it) }
        }
    }

    private var roleTimer: kotlinx.coroutines.Job? = null

    /** While the member holds a role (EventChangeRole 1) the room info is refreshed every minute. */
    fun changeRoleTimer() {
        roleTimer?.cancel()
        roleTimer = viewModelScope.launch {
            while (true) {
                kotlinx.coroutines.delay(60_000)
                refreshRoomInfo()
            }
        }
    }

    fun cancelRoleTimer() {
        roleTimer?.cancel()
        roleTimer = null
    }

    fun release() {
        rtcService?.unRegisterEventHandler(rtcHandler)
        rtcService = null
        if (messageListenerAdded) {
            ZyIm.removeMessageListener(uploadListener)
            ZyIm.removeMessageListener(roomMessageListener)
            messageListenerAdded = false
        }
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }
}

// 内联命名主体：房主发言flow 扩展。
suspend fun EvbeRoViewModel.ownerSpeakFlowEmit(msgCon: MsgContent) {
    // Suspends until the flow accepts the message, so the caller can block on a full buffer.
    ownerSpeakFlow.emit(msgCon)
}

// 内联命名主体：tips flow 扩展。
suspend fun EvbeRoViewModel.tipsFlowEmit(msgCon: MsgContent) {
    // Suspends until tipsFlow accepts the message; any buffering follows that flow's
    // configuration.
    tipsFlow.emit(msgCon)
}

// 内联命名主体：tips flow2 扩展。
suspend fun EvbeRoViewModel.tipsFlow2Emit(msgCon: MsgContent) {
    // Feeds tipsFlow2, which is separate from tipsFlow; collectors of one never see the other's
    // tips.
    tipsFlow2.emit(msgCon)
}

// 内联 live member flow 扩展。
suspend fun EvbeRoViewModel.liveMemberEmit(msgCon: MsgContent) {
    // Suspends until memberLive accepts the message; it is kept separate from memberLiveData.
    memberLive.emit(msgCon)
}

// 内联 live member data flow 扩展。
suspend fun EvbeRoViewModel.liveMemberDataEmit(msgCon: MsgContent) {
    // Suspends until memberLiveData accepts the message; collectors are independent of memberLive.
    memberLiveData.emit(msgCon)
}

// 内联消息内容 flow 扩展。
suspend fun EvbeRoViewModel.msgContentEmit(msgCon: MsgContent) {
    // Forwards the content unchanged to msgContentLive; it suspends while that flow is full.
    msgContentLive.emit(msgCon)
}
