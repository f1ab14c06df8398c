/*
 * Runs a one-to-one chat screen's logic between a ChatView, an optional QuickMsgViewModel and a
 * MessageRepository. Text, emoji and image sends go through a RunnableQueue created in init and
 * registered with the repository; a successful send posts an EventMsg and resets the input.
 * Message pages are mapped to MessageUIBean items, timestamp flags are set, and the list is handed
 * to the view. The conversation field is set by checkRelationAndCall and loadMessages, and
 * fetchAnchorStatus, startVideoCall and trackVideoCallEvent read it, so one of those setters must
 * run before a call is placed. Repository lookups are relayed to the view model's LiveData, and
 * analytics scenes are reported through Router.
 */
package app.chat

import android.content.Context

import com.core.common.bean.commom.EventFollowBean
import com.core.common.bean.live.BusyNoticeBean
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.OnlineStatus
import com.core.common.bean.msg.response.RelationBean
import com.core.common.event.NorviTraAcceptCloseEvent
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ResourceStrings
import com.core.common.utils.ToastUtils
import com.quabevex.conversation.bean.MessageUIBean
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.MsgBean
import com.garsavo.event.EventDestroyPreview
import com.garsavo.event.EventMsg
import com.garsavo.msg.bean.MsgBeanImpl

import resources.StringRes

import app.permission.PermissionHelper
import app.permission.PermissionLists

import chat.view.ChatPresenterContract
import chat.view.ChatView

import java.io.File

import app.message.QuickMsgViewModel

import app.payment.PageSource
import app.payment.FeatureEntry

import app.im.handler.RunnableQueue

import app.message.repository.MessageRepository

import live.room.LiveRoomState

import app.analytics.EventTracker

import app.analytics.MessageTracker

import app.event.EventBusHelper

import taskqueue.MainThread

import chat.ui.MessageUIBeanUtils

import app.live.LiveAppUtils
import app.live.LiveStateHolder

import router.Router

import log.queue.LogManager

import app.session.UserManager

import app.member.MemberRepository

import pay.TargetPayConfigLoader

import navigation.DefaultNavigator

import invite.MemberBuilder

import live.LiveRepository

import text.isNullLiteral

class ChatPresenter(private val viewModel: QuickMsgViewModel?, private val view: ChatView) :
    ChatPresenterContract {

    /**
     * Stays null until checkRelationAndCall or loadMessages assigns it; until then the call and
     * status paths pass null target ids.
     */
    private var conversation: ConversationBean? = null
    /**
     * Holds the last loadConversation flag from loadMessages; convertAndShowMessages passes its
     * negation to the view.
     */
    private var isLoadingMore = false
    private val repository = MessageRepository()
    /**
     * Assigned once in init, so it is non-null after construction and is the same queue instance
     * the repository holds.
     */
    private var taskQueue: RunnableQueue? = null
    /**
     * Written by fetchAnchorStatus; read by trackVideoCallEvent for the target's online status.
     */
    private var anchorStatus: LiveAnchorStatus? = null

    fun getAnchorStatus() = anchorStatus

    fun setAnchorStatus(anchorStatus: LiveAnchorStatus?) {
        this.anchorStatus = anchorStatus
    }

    init {
        // The queue is stored in taskQueue and also registered as the repository's listener, so
        // sends and the repository share one queue.
        repository.setListener(RunnableQueue().also {
            taskQueue = it
        })
    }

    /**
     * Enqueues one Runnable per file, in list order. Each file is sent separately, and every
     * successful send posts its own EventMsg. With an empty list nothing is queued, but the scene
     * is still reported.
     */
    override fun sendImages(targetId: String?, filePath: List<String>, content: String?) {
        if (targetId == null || content.isNullLiteral()) {
            return
        }
        reportSendMsgScene(targetId)
        val files = filePath.map { File(it) }
        files.forEach { file ->
            taskQueue?.enqueue(
                Runnable {
                    repository.sendImageMsg(targetId, file) { data, _ ->
                        data?.let { data ->
                            EventBusHelper.post(EventMsg(data.newMsg()))
                        }
                    }
                }
            )
        }
        // Called once, after every file has been enqueued, rather than once per file.
        taskQueue?.runNext()
    }

    override fun sendMessage(targetId: String?, content: String?, type: String?, vipType: Int?) {
        // Rejected input only re-enables the send button; nothing is reported or queued.
        if (targetId == null || targetId.isNullLiteral() || content == null || type.isNullLiteral()) {
            view.sendButtonEnable(true)
            return
        }
        reportSendMsgScene(targetId)
        taskQueue?.enqueue(Runnable {
            // The callback re-enables the button whether or not the send succeeded; input is
            // cleared only when data comes back.
            repository.sendTextMsg(targetId, content, vipType) { data, _ ->
                view.sendButtonEnable(true)
                if (data != null) {
                    val message = data.newMsg()
                    EventBusHelper.post(EventMsg(message))
                    view.clearMessageInput()
                }
            }
        })
        taskQueue?.runNext()
    }

    /**
     * Reports a video-call click with the given reason as clickResult.
     */
    private fun trackVideoCallEvent(reason: String?) {
        EventTracker.trackAppClick(
            "msg_detail_page",
            "\u79c1\u4fe1\u8be6\u60c5\u9875",
            "video_call",
            "\u53d1\u8d77\u89c6\u9891",
            targetUserId = conversation?.target_uid,
            targetMemberId = MessageTracker.getMemberId(conversation?.target_uid),
            clickResult = reason
        ) {
            // Falls back to 0 when fetchAnchorStatus has not stored a status, so early clicks
            // report "0".
            it["target_user_status"] = (getAnchorStatus()?.online_status ?: 0).toString()
        }
    }

    /**
     * Reports the payment scene before any relation check, so the scene is routed even when the
     * call is refused. The first matching branch wins: isBlack(), then type 5, otherwise the call
     * starts. A null relation matches neither check and starts the call.
     */
    fun checkRelationAndCall(
        conversation: ConversationBean?,
        uid: RelationBean?,
        source: Int
    ) {
        Router.navigate("/pay/sensors_scene/common") {
            set("targetId", conversation?.target_uid)
            set("scene", PageSource.VIDEO.value)
            // Source 21 selects LIVE_HATCH as referScene; every other source selects INVITE_VIDEO.
            if (source == 21) {
                set("referScene", FeatureEntry.LIVE_HATCH.value)
            } else {
                set("referScene", FeatureEntry.INVITE_VIDEO.value)
            }
            set("title", "msg_detail_page")
            set("titleCn", "\u79c1\u4fe1\u8be6\u60c5\u9875")
        }
        // Stored before the branch so that startVideoCall and trackVideoCallEvent see this
        // conversation.
        this@ChatPresenter.conversation = conversation
        when {
            uid != null && uid.isBlack() -> {
                ToastUtils.showToast(ResourceStrings.getStringById(StringRes.string_call_black_user_toast))
                trackVideoCallEvent("You have blocked the user")
            }

            uid?.type == 5 -> {
                ToastUtils.showToast(ResourceStrings.getStringById(StringRes.string_call_black_user_toast2))
                trackVideoCallEvent("You have been blocked")
            }

            else -> {
                startVideoCall(source)
            }
        }
    }

    // Loads the target's live status; only a call without a source updates the busy notice
    fun fetchAnchorStatus(source: Int? = null) {
        // Returns early when the current member is an anchor, so no lookup is made.
        if (UserManager.getInstance().getCurrentMember().isAnchor()) {
            return
        }
        // Needs the conversation set first; with no target uid the lookup is skipped.
        if (conversation?.target_uid.isNullLiteral()) {
            return
        }
        MemberRepository.getLiveAnchorStatus(
            listOfNotNull(conversation?.target_uid),
            "message_page",
            "msg_page",
            source
        ) { success, list ->
            if (success && source == null) {
                setAnchorStatus(list?.firstOrNull())
                // Only the first entry is used. For example, a countdown of 30 yields a VideoRoom
                // whose busy_notice carries 30; a countdown of 0 or a missing one clears the busy
                // view with null.
                val countdown = list?.firstOrNull()?.countdown ?: 0
                if (countdown > 0) {
                    val room = VideoRoom()
                    val busyNotice = BusyNoticeBean()
                    busyNotice.countdown = countdown
                    room.busy_notice = busyNotice
                    view.showBusyCall(room)
                } else {
                    view.showBusyCall(null)
                }
                view.updateAnchorStatus(list?.firstOrNull())
            }
        }
    }

    /**
     * Each message except the last shows its time when isOverFiveMinutes holds against the
     * following message. An empty list never enters the loop, so last() is never called on it.
     */
    fun convertAndShowMessages(list: List<MsgBeanImpl>, conversation: ConversationBean?) {
        val mappedList = list.map {
            MessageUIBeanUtils.toMessageUIBean(it.data, conversation)
        }
        var previousDate: MessageUIBean
        mappedList.forEachIndexed { index, textMessageUI ->
            if (index + 1 < mappedList.size) {
                previousDate = mappedList[index]
                val nextDate = mappedList[index + 1]
                previousDate.setShowTime(
                    MessageUIBeanUtils.isOverFiveMinutes(
                        previousDate.dateTime,
                        nextDate.dateTime
                    )
                )
            } else {
                // The final message is forced to show its time only when fewer than 20 were
                // mapped. For example, 3 messages get flags from pairs (0,1) and (1,2), and then
                // message 2 is set to true. At 20 or more, the last message keeps the default from
                // toMessageUIBean.
                if (mappedList.size < 20) {
                    previousDate = mappedList.last()
                    previousDate.setShowTime(true)
                }
                // Acts as a continue; it is reached only at the last index.
                return@forEachIndexed
            }
        }
        // The first argument is true when this page came from the DB path, that is when
        // loadConversation was false.
        view.loadConversationSuccess(!isLoadingMore, mappedList.toMutableList())
    }

    fun reportCallResult(targetUid: String?) {
        // Any non-empty description is shown first; a confirmed follow then shows the success
        // toast and broadcasts the follow state.
        repository.checkFollow(targetUid) { isFollow, desc ->
            if (!desc.isNullOrEmpty()) {
                ToastUtils.showTextToastDefault(desc)
            }
            if (isFollow) {
                ToastUtils.showResToastDefault(StringRes.str_follow_success)
                EventBusHelper.post(EventFollowBean(targetUid, true))
            }
        }
    }

    override fun loadConversation(targetId: String?, targetUid: String?) {
        repository.getBestConversation(targetId, targetUid) { bean ->
            MainThread.runOnMainThread {
                view.attachConversation(bean)
            }
        }
    }

    override fun loadMessages(
        conversation: ConversationBean?,
        messageUIList: List<MessageUIBean>?,
        loadConversation: Boolean
    ) {
        // Recorded so that convertAndShowMessages can tell the view which kind of load produced
        // the page.
        isLoadingMore = loadConversation
        this@ChatPresenter.conversation = conversation
        // Smallest seq_id of the known messages, skipping those with seq_id 0
        val start = if (messageUIList != null) {
            val filterList = messageUIList.filter {
                // Only messages whose rawMsg reports seq_id 0 are dropped. Items with a null
                // rawMsg stay and count as 0 through the fallback below.
                val seqId = it.rawMsg?.seq_id == 0
                !seqId
            }
            var start: Int? = null
            if (filterList.isNotEmpty()) {
                start = filterList[0].rawMsg?.seq_id ?: 0
                for (i in 1 until filterList.size) {
                    val seqId = filterList[i].rawMsg?.seq_id ?: 0
                    if (start != null && start > seqId) {
                        // Keeps the smallest seq_id. For example, seq_ids 0, 12, 7, 9 filter to
                        // 12, 7, 9 and give a start of 7.
                        start = seqId
                    }
                }
            }
            // Yields -1 when nothing is left after filtering; a null list also gives -1.
            start ?: -1
        } else {
            -1
        }
        if (loadConversation) {
            // Only the remote path receives start; the DB path loads by conversation id alone.
            repository.loadMessages(conversation?.conversation_id, start) {
                LogManager.getLogger().e(TAG, "fetchConversationMsg size " + it.size)
                // Reads the field when the callback fires, so a newer loadMessages call's
                // conversation is used for mapping.
                convertAndShowMessages(it, this@ChatPresenter.conversation)
            }
        } else {
            repository.loadMessagesFromDb(conversation?.conversation_id) {
                LogManager.getLogger().e(TAG, "loadConversationMsgForDB size " + it.size)
                convertAndShowMessages(it, this@ChatPresenter.conversation)
            }
        }
    }

    override fun fetchMemberStatus(memberId: String?) {
        // postValue lets the repository callback deliver from any thread; with no view model, the
        // result is dropped.
        repository.fetchMemberStatus(memberId) { data ->
            viewModel?.memberStatusData?.postValue(data)
        }
    }

    override fun fetchQuickMsg(targetId: String?) {
        repository.fetchQuickMsg(targetId) { success, data ->
            if (success) {
                // Failed lookups are not posted, so observers keep their previous quick messages.
                viewModel?.quickMsgData?.postValue(data)
            }
        }
    }

    fun buildPlaceholderMessage(member: Member?): MessageUIBean? {
        // The bean is built in every case, but the result is null when member is null.
        val msgBean = MsgBean()
        msgBean.sub_type = "ImageDef"
        msgBean.send_uid = member?.id
        msgBean.created_at = System.currentTimeMillis()
        return member?.let { MessageUIBeanUtils.toMessageUIBean(msgBean) }
    }

    /**
     * Only the first message's flag is changed; an empty list is left untouched.
     */
    fun setFirstMessageTime(result: List<MessageUIBean>) {
        val listSize = result.size
        // A lone message always shows its time.
        if (listSize == 1) {
            val firstMessage = result[0]
            firstMessage.setShowTime(true)
        } else if (listSize > 1) {
            val firstMessage = result[0]
            val secondMessage = result[1]
            firstMessage.setShowTime(
                MessageUIBeanUtils.isOverFiveMinutes(
                    firstMessage.dateTime, secondMessage.dateTime
                )
            )
        }
    }

    fun reportSendMsgScene(targetId: String?) {
        // Called by every send method before anything is queued.
        Router.navigate("/pay/sensors_scene/send_msg") {
            set("targetId", targetId)
            set("title", "msg_detail_page")
            set("titleCn", "\u79c1\u4fe1\u8be6\u60c5\u9875")
        }
    }

    fun fetchRelation(targetId: String?) {
        repository.fetchRelation(targetId) { data ->
            viewModel?.relationData?.postValue(data)
        }
    }

    override fun markReadStatus(conversationId: String?, targetId: String?, rank: Int) {
        repository.fetchReadMsg(conversationId, rank) { read ->
            AppDatabase.saveReadMsg { db ->
                db.messageDao().updateReadStatus(conversationId, read.rank, read.target_read_at)
            }
            EventBusHelper.post(read)
        }
    }

    fun saveReadStatus(msgId: String?, rank: Int) {
        // Passes the message id and rank straight to the repository's stay report.
        repository.reportStay(msgId, rank)
    }

    fun startVideoCall(source: Int) {
        // The call proceeds only when every permission in the list is granted; otherwise nothing
        // else happens.
        PermissionHelper.requestPermission(
            LiveAppUtils.getCurrentActivity(),
            PermissionLists.getAllPermissions(),
            source
        ) { allGranted, _ ->
            if (allGranted) {
                view.showLoadingView(true)
                LiveRepository.queryVideoCallState(
                    status = System.currentTimeMillis().toString(),
                    type = 1,
                    targetType = 0,
                    source = source,
                    targetId = conversation?.target_uid,
                    targetUid = conversation?.target_uid
                ) { isOnline, room, errCode ->
                    view.showLoadingView(false)
                    // Built from the stored conversation for the waiting page and for the errCode
                    // 10004 branch.
                    val member = Member().apply {
                        id = conversation?.target_uid
                        member_id = MessageTracker.getMemberId(conversation?.target_uid)
                        nickname = conversation?.target_nick_name
                        avatar = conversation?.target_avatar_url
                        jumpType = LiveRoomState.getJumpType(source)
                    }
                    if (isOnline) {
                        // Close an open party or CP live room before the video call
                        if (DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.party.NorviTraFragment") ||
                            DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.cp.CpLiveFragment")
                        ) {
                            EventBusHelper.post(NorviTraAcceptCloseEvent(7))
                        }
                        // Outside a live fragment, join_directly 1 starts the live service with
                        // the room; any other room, including null, opens the waiting page
                        // instead.
                        if (LiveRoomState.isOutsideLiveFragment()) {
                            if (room != null && room.join_directly == 1) {
                                LiveAppUtils.saveCallInfo(0, source, 0)
                                Router.startService(
                                    "/live/live_service/start",
                                    "videoroom" to room,
                                    "showWaiting" to true
                                )
                            } else {
                                // An existing room preview is torn down before the waiting page
                                // opens.
                                if (LiveStateHolder.isInRoom()) {
                                    EventBusHelper.post(EventDestroyPreview())
                                }
                                Router.build("/live/waiting")
                                    .set("source", 0)
                                    .set("member", MemberBuilder.build(member))
                                    .set("userType", 0)
                                    .set("comefrom", source)
                                    .set("roomInfo", room)
                                    .go()
                            }
                        } else {
                            // 上报通话失败
                            LiveRoomState.trackMonitor(
                                "video_call_error",
                                room?.live_id,
                                MessageTracker.getMemberId(conversation?.target_uid),
                                source
                            )
                        }
                    }
                    // The error-code checks run whether or not the target was online.
                    if (errCode == "10004") {
                        LiveRoomState.setCurrentMember(member)
                    }
                    if (errCode == "510001" && room != null) {
                        // The busy view is shown only when a room came back with this code, and it
                        // is posted to the main thread.
                        MainThread.runOnMainThread {
                            view.showBusyCall(room)
                        }
                    }
                    // Every query result is tracked, with errCode as the click result.
                    trackVideoCallEvent(errCode)
                }
            }
        }
    }

    override fun sendTextMessage(targetId: String?, content: String?, type: String?) {
        // Unlike sendMessage, targetId is not passed through isNullLiteral here; the other
        // rejected cases behave the same.
        if (targetId == null || content == null || type.isNullLiteral()) {
            view.sendButtonEnable(true)
            return
        }
        reportSendMsgScene(targetId)
        taskQueue?.enqueue(Runnable {
            repository.sendEmojiMsg(targetId, content) { data, _ ->
                view.sendButtonEnable(true)
                if (data != null) {
                    val message = data.newMsg()
                    EventBusHelper.post(EventMsg(message))
                    view.clearMessageInput()
                }
            }
        })
        taskQueue?.runNext()
    }

    override fun payConfig(context: Context?, targetId: String?) {
        TargetPayConfigLoader.requestTargetPayConfig(
            "iweeTeam",
            true,
            targetId
        ) { config ->
            if (config != null) {
                // A page opens only when custom_url is present; the event below is tracked for any
                // non-null config, even without a URL.
                config.custom_url?.let {
                    AppContextHolder.openPage(
                        context,
                        config.jump_type, it,
                        config.half_or_full
                    )
                }
                MessageTracker.trackCustomEvent("other_acquire_coins_page") {}
            }
        }
    }

    companion object {
        /**
         * Log tag used by loadMessages' size logs.
         */
        private val TAG = ChatPresenter::class.java.simpleName
    }
}
