package app.im.handler

import com.ralnevan.core.ApmService
import com.core.common.bean.live.VideoRoom
import com.core.common.utils.AppContextHolder
import com.garsavo.bean.IMCustomMsg
import live.room.LiveRoomState
import app.room.VideoRoomUtils
import app.im.ZyIm
import app.session.UserManager
import app.messaging.MessageManager
import navigation.DefaultNavigator
import com.core.im.common.bean.IMMsg
import com.garsavo.bean.InviteMember
import im.listener.ImMessageListener
import live.LiveRepository
import router.Router
import app.event.EventBusHelper
import com.garsavo.event.EventEnterRoom
import com.garsavo.event.EventMsg
import com.garsavo.event.EventRoomMessage
import com.garsavo.event.SendGiftEvent
import com.quararo.common.data.bean.IMCustomMessage
import com.garsavo.database.bean.MsgBean
import app.util.JsonUtils

object ImMessageHandler {
    const val TAG = "ImMessageHandler"

    @Volatile
    private var inviteAccepting = false

    @Volatile
    private var lastInviteTime = 0L

    private val customMsgListener = CustomMsgListener()

    /** Hands every custom IM message to the invite observer. */
    private val imListener = object : ImMessageListener<IMCustomMsg> {
        override fun onEvent(messages: List<IMMsg<IMCustomMsg>>) {
            messages.forEach { msg -> msg.customMsg?.let { customMsgListener.onCustomMsg(it) } }
        }

        override fun onError(message: String) {
            MessageManager.getLogger().debug(TAG, "onError :: $message")
        }
    }

    /** Hands a gift sent in the call room (a custom IM message whose content has a gift) to the call room (LiveFragment.onSendGiftEvent). */
    private val giftListener = object : ImMessageListener<IMCustomMessage> {
        override fun onEvent(messages: List<IMMsg<IMCustomMessage>>) {
            messages.forEach { msg -> msg.customMsg?.msg_content?.takeIf { it.gift != null }?.let { EventBusHelper.post(SendGiftEvent(it)) } }
        }

        override fun onError(message: String) {}
    }

    /** Hands a text sent in the call room (a custom IM message with the text) to the call room (LiveFragment.showMessage). */
    private val roomMessageListener = object : ImMessageListener<EventRoomMessage.RoomMessage> {
        override fun onEvent(messages: List<IMMsg<EventRoomMessage.RoomMessage>>) {
            messages.forEach { msg -> msg.customMsg?.takeIf { it.message != null }?.let { EventBusHelper.post(EventRoomMessage(it)) } }
        }

        override fun onError(message: String) {}
    }

    /** Hands every chat message pushed over the IM to the open chat (ConversationFragment.receiveMsg). */
    private val chatListener = object : ImMessageListener<MsgBean> {
        override fun onEvent(messages: List<IMMsg<MsgBean>>) {
            messages.forEach { msg -> JsonUtils.fromJson(msg.textMsg, MsgBean::class.java)?.let { EventBusHelper.post(EventMsg(it.newMsg())) } }
        }

        override fun onError(message: String) {}
    }

    /** Listens for custom IM messages and uploads the IM client's events (MsgModule.init). */
    fun register() {
        ZyIm.registerListener(IMCustomMsg::class.java, imListener)
        ZyIm.addMessageListener(MsgBean::class.java, chatListener)
        ZyIm.addMessageListener(IMCustomMessage::class.java, giftListener)
        ZyIm.addMessageListener(EventRoomMessage.RoomMessage::class.java, roomMessageListener)
        ZyIm.setEventCallback(ImLogCallback())
    }

    fun unregister() {
        ZyIm.unregisterListener(IMCustomMsg::class.java, imListener)
        ZyIm.removeMessageListener(chatListener)
        ZyIm.removeMessageListener(giftListener)
        ZyIm.removeMessageListener(roomMessageListener)
    }

    fun isInviteAccepting() = inviteAccepting

    fun setInviteAccepting(accepting: Boolean) {
        inviteAccepting = accepting
    }

    fun getLastInviteTime() = lastInviteTime

    fun setLastInviteTime(time: Long) {
        lastInviteTime = time
    }

    /** Accepts the invite of the member; the answer goes to AnchorMatchCallback. */
    fun acceptInviteFrom(msg: IMCustomMsg, member: InviteMember) {
        setInviteAccepting(true)
        LiveRepository.acceptInvite(
            0, 1, member.id, msg.come_from?.toIntOrNull(), liveId = msg.live_id, callback = AnchorMatchCallback(msg)
        )
    }

    /** Enters the call room the accepted invite returned. */
    fun enterRoomFrom(msg: IMCustomMsg, videoRoom: VideoRoom) {
        MessageManager.getLogger().debug(TAG, "enterRoomFrom :: come_from = ${msg.come_from}")
        Router.navigate("/live/live_service/start", "videoroom" to videoRoom)
    }

    /**
     * 记录 IM 事件，补充用户信息后上传到监控平台。
     */
    class ImLogCallback : ZyIm.EventCallback {
        /**
         * The caller's map is changed in place. The user and IM fields below are added to every
         * event before upload.
         */
        override fun onEvent(event: String, params: MutableMap<String, String>) {
            super.onEvent(event, params)
            MessageManager.getLogger().debug(ImMessageHandler.TAG, "[:0, ]:Mars IM zyIMLogCallBack $event $params")
            // Missing ids are sent as empty strings instead of leaving the key out.
            params["uid"] = UserManager.getUid() ?: ""
            params["nUid"] = UserManager.getUserInfo().member_id ?: ""
            params["zyVersion"] = ZyIm.getToken()
            params["systemTime"] = ZyIm.getTimestamp().toString()
            params["isVisible"] = if (AppContextHolder.isForeground()) "visible" else "noVisible"
            // Test builds upload to the "imtest" channel so they stay apart from production "im"
            // data.
            ApmService.getMiddlePlatformUploader().uploadData(
                if (AppContextHolder.isTestEnv()) "imtest" else "im",
                "obrovan/$event",
                params
            )
        }

    }

    /**
     * 内部类 CustomMsgListener 实现了 CustomMsgObserver 接口，用于监听自定义消息。
     *
     * 包含一个内部类 InviteLiveCallback，用于处理邀请直播消息的回调。
     *
     * 该类的主要作用是根据应用的当前状态和消息类型，决定是否接受邀请直播。
     */
    class CustomMsgListener : CustomMsgObserver<IMCustomMsg> {
        /**
         * 处理自定义消息的回调方法。
         *
         * 根据消息的命令类型对消息进行过滤，目前仅处理"invite"类型的消息。
         *
         * @param t 自定义消息对象，泛型参数限制为IMCustomMsg。
         *          - 要处理的自定义消息，其类型必须是IMCustomMsg。
         * @return 始终返回 false。
         */
        override fun onCustomMsg(t: IMCustomMsg): Boolean {
            // Commands other than "invite" and "accept" are ignored.
            when (t.cmd) {
                "invite" -> {
                    InviteAccepter(AppContextHolder.getApp())
                        .canAcceptInvite(InviteLiveCallback(t))
                }
                // The called side answered my call: the waiting page enters the room the message carries.
                "accept" -> t.love_room?.let { EventBusHelper.post(EventEnterRoom(it, System.currentTimeMillis())) }
            }
            // Returning false leaves the message free for other observers.
            return false
        }

        /**
         * InviteLiveCallback 是一个私有内部类，实现了 Function2 接口，
         * 用于处理邀请直播的回调逻辑。
         *
         * 在处理邀请消息时，会根据当前应用的状态判断是否接受邀请。
         *
         * @param msg IMCustomMsg 类型的消息对象，包含邀请的详细信息。
         */
        private class InviteLiveCallback(private val msg: IMCustomMsg) :
            Function2<Boolean, Any?, kotlin.Unit> {
            /**
             * 处理邀请结果的回调方法。
             *
             * @param canAccept 表示是否可以接受邀请的布尔值。
             * @param data 可选参数，当 canAccept 为 true 时，可能包含附加数据。
             * @return 返回 Unit，表示该方法不返回任何值。
             */
            override fun invoke(canAccept: Boolean, data: Any?) {
                // The invite is dropped if the app is in the background or already showing a live
                // or party room, so a running room is not interrupted.
                if (canAccept) {
                    val fragment = DefaultNavigator.getVisibleFragment()
                    val matchingTag = fragment?.tag
                    // Tags are matched by substring against fragment class names. Renaming or
                    // moving those classes silently breaks this check.
                    val isInLiveRoom = matchingTag?.contains("com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment") == true
                            || matchingTag?.contains("com.live.api.ui.live.LiveFragment") == true
                            || matchingTag?.contains("com.zaldanor.evbero.party.NorviTraFragment") == true
                            || matchingTag?.contains("com.zaldanor.evbero.cp.CpLiveFragment") == true
                    if (!isInLiveRoom && AppContextHolder.isForeground()) {
                        // An invite without love_invite_member is ignored.
                        msg.love_invite_member?.let { acceptInviteFrom(msg, it) }
                    }
                }
            }
        }
    }

    /**
     * 处理主播匹配结果的内部类 AnchorMatchCallback。
     * @property msg IMCustomMsg 类型的消息，包含匹配请求的相关信息。
     *
     * 该类实现了 Function3 接口，主要用于处理主播匹配的结果，并相应更新内部状态。
     */
    private class AnchorMatchCallback(private val msg: IMCustomMsg) :
        Function3<Boolean, VideoRoom?, Int?, kotlin.Unit> {
        /**
         * 处理匹配结果的回调方法。
         *
         * @param success 匹配是否成功的布尔值。
         * @param videoRoom 匹配成功后获取到的视频房间对象，可能为空。
         * @param code 匹配结果代码，可能为空。
         */
        override fun invoke(success: Boolean, videoRoom: VideoRoom?, code: Int?) {
            // The accepting flag and the last-invite time are reset on every outcome, success or
            // failure, so a failed match never blocks later invites.
            setInviteAccepting(false)
            setLastInviteTime(System.currentTimeMillis())
            // Entering a room needs both success and a room with a room_id; anything else only
            // updates the timing.
            if (success && videoRoom != null && videoRoom.room_id != null) {
                val ownerId: String? = videoRoom.live_id
                val peer = VideoRoomUtils.findPeerMember(videoRoom)
                LiveRoomState.trackEvent("anchor_match_success", ownerId, peer?.member_id, msg.come_from?.toIntOrNull())
                enterRoomFrom(msg, videoRoom)
            }
        }
    }

    /**
     * 空实现的房间回调。
     */
    object NoopVideoRoomCallback : Function3<Boolean, VideoRoom?, Int?, kotlin.Unit> {
        override fun invoke(success: Boolean, videoRoom: VideoRoom?, code: Int?) {
            // No-op callback.
        }
    }
}
