/*
 * Runs a repeating match-polling loop while the service is alive. onStartCommand calls startMatch,
 * which sets the state to SEARCHING and posts matchTask on the main-thread handler. Each run of
 * matchTask either skips the request and re-posts itself after matchInterval, or calls
 * requestMatch. The request callback stores the new state, reschedules through scheduleMatch and
 * posts a MatchStateEvent. When a room comes back, it also posts EventEnterRoom, and
 * onLiveRoomEnter then finishes link tracking and reports the match. The companion flags are
 * static, so matchTask reads them through isServiceRunning and isServiceStopped. Stop, logout and
 * MatchServiceStopEvent events end the service.
 */
package com.quararo.iwee.live.ui.match

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.analysis.BaseAnalysisSdk
import app.analytics.ChatLinkWaitEvent
import app.analytics.AnalyticsApi
import app.event.EventBusHelper
import app.im.ZyIm as ImManager
import app.live.LiveStateHolder
import app.live.start.LiveConfig
import app.room.VideoRoomUtils
import com.core.common.event.UpdateTrackingEvent
import com.core.common.utils.AppContextHolder
import com.core.member.event.LogoutEvent
import com.quararo.common.data.event.MatchServiceStopEvent
import com.quararo.common.data.event.MatchStateEvent
import com.quararo.config.bean.AppConfiguration
import com.live.api.data.event.EventLiveFinish
import com.garsavo.event.EventEnterRoom
import conversation.filter.MessageValidator
import eventbus.EventSubscribe
import imtypes.ImStatus
import app.session.UserManager
import appconfig.AppConfig
import live.LiveRepository
import live.room.LiveRoomState
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class MatchLiveService : Service() {
    companion object {
        /**
         * Set true in onStartCommand and false by onDestroy, the STOP state and onStopService.
         * While it is false, matchTask returns without re-posting and scheduleMatch cancels
         * instead of scheduling.
         */
        private var running = false
        /**
         * Set only by onStopService. While it is true, matchTask returns at once.
         */
        private var stopped = false
        /**
         * Sent with every match request and every link-duration event. It is public, so callers
         * can change it before starting the service.
         */
        var comeFrom = 2
        fun isServiceRunning(): Boolean {
            return running
        }

        fun isServiceStopped(): Boolean {
            return stopped
        }

    }


    /**
     * matchTask only issues a request while this is SEARCHING. Any other value keeps the loop
     * polling without requesting.
     */
    private var state: MatchStateEvent.State = MatchStateEvent.State.MATCH_STATUS_PENDING

    private var requestStartTime: Long = 0
    /**
     * Request sequence number, sent and then incremented. A value of 1 marks the start of a
     * matching round, which stamps matchStartTime.
     */
    private var requestCount = 1
    /**
     * Delay in milliseconds between polls. onCreate overwrites it from config.
     */
    private var matchInterval = 2000L

    /**
     * Created when a request returns a room, and consumed and cleared when that room is entered.
     */
    private var linkTracker: ChatLinkWaitEvent? = null
    private var matchStartTime: Long = 0
    /**
     * Makes the abort branch in matchTask cancel only once per run of blocked ticks. requestMatch
     * clears it.
     */
    private var requesting = false
    /**
     * All matchTask runs are posted to the main looper, alongside the MAIN-mode event handlers.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        EventBusHelper.register(this)
        val appConfiguration = AppConfig.getConfigStore().get() as AppConfiguration?
        val videoMatchIntervalTime = appConfiguration?.getVideo_match_interval_time()
        // The config value is in seconds. A missing config or value gives 2, so 5 becomes 5000 ms
        // and null becomes 2000 ms.
        matchInterval = (videoMatchIntervalTime ?: 2)* 1000L
        LiveConfig.getLogger().d("MatchLiveService", "onCreate :: videoMatchIntervalTime :: $videoMatchIntervalTime")
    }

    override fun onDestroy() {
        LiveConfig.getLogger().e("MatchLiveService","onDestroy:: ")
        super.onDestroy()
        running = false
        EventBusHelper.unregister(this)
        // Removing the pending task ends the loop, and cancelTask then asks the server to drop any
        // outstanding match request.
        handler.removeCallbacks(matchTask)
        cancelTask()
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomEnter(enterRoom: EventEnterRoom) {
        LiveConfig.getLogger().e("MatchLiveService", "onLiveRoomEnter")
        // The tracker gets the peer's id and is reported before the next line clears it. If no
        // tracker exists, setLinkUserId does nothing.
        VideoRoomUtils.findPeerMember(enterRoom.getRoom())?.id?.let { setLinkUserId(it) }
        linkTracker = null
        // match_time is measured from the first request of the current round. For example, if the
        // round started 12,500 ms before entry, "12500" is sent.
        if (LiveRoomState.isCallingStatus(enterRoom.getComFrom()) && UserManager.getInstance().getCurrentUser().isUser()) {
            val map: HashMap<String, String> = HashMap<String, String>()
            val matchTime = System.currentTimeMillis() - matchStartTime
            map["match_time"] = matchTime.toString()
            // A peer with a null or empty video_url is reported as "is_person", and any other peer
            // as "is_video".
            map["anchor_type"] =
                if (VideoRoomUtils.findPeerMember(enterRoom.getRoom())?.video_url.isNullOrEmpty()) "is_person" else "is_video"
            LiveRoomState.trackLiveEvent(
                "user_match_success",
                enterRoom.getRoom().getLive_id(),
                VideoRoomUtils.findPeerMember(enterRoom.getRoom())?.member_id,
                params = map
            )
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinish(liveFinish: EventLiveFinish) {
         LiveConfig.getLogger().d("MatchLiveService", "onLiveRoomFinish::EventBus::EVENT_TAG_FINISH::::")
        // A room finishing while the state is PAUSE returns the state to SEARCHING. The
        // still-running loop then resumes requests on its next tick.
        if (state == MatchStateEvent.State.MATCH_STATE_PAUSE) {
            resetRetry()
        }
    }

    @EventSubscribe
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LiveConfig.getLogger().e("MatchLiveService","onStartCommand:: ")
        // startMatch only posts matchTask to the main looper, so the task runs after running is
        // set true on the next line.
        startMatch()
        running = true
        return super.onStartCommand(intent, flags, startId)
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onState(state: MatchStateEvent) {
        LiveConfig.getLogger().e("MatchLiveService", "onState:: Subscribe state=" + state.getState())
        // This service is itself subscribed, so a STOP posted by the request callback also arrives
        // here and ends the service.
        when (state.getState()) {
            MatchStateEvent.State.MATCH_STATE_STOP -> {
                running = false
                LiveConfig.getLogger().e("MatchLiveService", "明确指定服务结束...,不允许任何匹配再调用....")
                stopSelf()
            }

            else -> {}
        }
        this.state = state.getState()
    }

    /**
     * Because the event is sticky, a stop posted before registration in onCreate is delivered at
     * registration. Removing it afterwards keeps it from stopping the next instance.
     */
    @EventSubscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStopService(matchServiceStopEvent: MatchServiceStopEvent) {
        LiveConfig.getLogger().e("MatchLiveService", "onStopService:: matchServiceStopEvent")
        running = false
        stopped = true
        stopSelf()
        EventBusHelper.removeSticky(matchServiceStopEvent)
    }

    private fun cancelTask() {
        LiveConfig.getLogger().e("MatchLiveService", "cancelTask :: ")
        // The callback clears the target id whatever the result code is.
        LiveRepository.cancelReqLive(null,2,null, callback = { code, msg ->
            LiveRoomState.setTargetId("")
        })
    }

    private fun requestMatch() {
        requesting = false
        val now = System.currentTimeMillis()
        // Anchors send 0 with match mode "anchor_background", and all other users send 1 with an
        // empty mode.
        val gender = if (UserManager.getInstance().getCurrentUser().isAnchor()) 0 else 1
        // 匹配模式
        val match_model: String = if (UserManager.getInstance().getCurrentUser().isAnchor()) "anchor_background" else ""
        LiveConfig.getLogger().d(
            "MatchLiveService",
            "requestMatch :: count = " + requestCount + " gender = " + gender + ", currentState = " + state + ", comeFrom = " + comeFrom + ", matchMode = " + match_model + " "
        )
        if (requestCount == 1) {
            matchStartTime = System.currentTimeMillis()
        }
        LiveRepository.reqMatchLive(
            now.toString(),
            requestCount++,
            0,
            comeFrom,
            null,
            gender,
            0,
            0,
            match_model
        ) { isSuccess, code, liveRoom ->
            var currentState = MatchStateEvent.State.MATCH_STATUS_SEARCHING
            // 如果当前状态不是匹配中，则跳过此次处理
            if (this.state != MatchStateEvent.State.MATCH_STATUS_SEARCHING) {
                // The state changed while this request was in flight, for example to a pause. The
                // result is dropped and only the loop is rescheduled.
                scheduleMatch()
                return@reqMatchLive
            }
            // 请求异常
            if (code != 0) {
                // A nonzero code becomes STOP, and posting it below makes onState stop the
                // service. A success without a room keeps the state at SEARCHING.
                currentState = MatchStateEvent.State.MATCH_STATE_STOP
            } else {
                // 请求成功
            
                if (liveRoom != null) {
                    // 开始链接
                    startLinkTrace()
                }
            }
            this.state = currentState
            scheduleMatch()
            // 发送状态通知事件
            EventBusHelper.post(MatchStateEvent(currentState))
            requestStartTime = now
            // 如果匹配成功，则进入房间
            if (liveRoom != null) {
                // 验证消息时间戳和 APP 页面状态
                if (MessageValidator.validateAndSaveMsgTimestamp(liveRoom.getTimestamp()) && MessageValidator.isAppPageValid()) {
                    val enterRoomTime = System.currentTimeMillis()
                    val role = UserManager.getInstance().getCurrentUser().role
                    LiveConfig.getLogger().e(
                        "MatchLiveService",
                        "LOVE_ROOM_ENTER::onLiveRoomEnter::love_room=, time = " + enterRoomTime + ",role = " + role
                    )
                    EventBusHelper.post(EventEnterRoom(liveRoom, enterRoomTime))
                }
            }
        }
    }

    /**
     * Removing first keeps at most one pending matchTask. When running is false, the callback has
     * arrived after the service stopped, so the request is cancelled instead of scheduled.
     */
    private fun scheduleMatch() {
        handler.removeCallbacks(matchTask)
        if (running) {
            handler.postDelayed(matchTask, matchInterval)
        } else {
            LiveConfig.getLogger().e("MatchLiveService",  "请求回调于结束服务之后了.... 不再发送任务，并且在此处理取消一下这次的请求....")
            cancelTask()
        }
    }


    /**
     * Only the blocked branches re-post this runnable. The SEARCHING branch relies on
     * requestMatch's callback. The early returns and the catch post nothing, so after them the
     * loop stays idle until postMatchTask or scheduleMatch posts it again.
     */
    private val matchTask: Runnable = object : Runnable {
        override fun run() {
            if (!isServiceRunning()) {
                LiveConfig.getLogger().e("MatchLiveService","matchTask :: service over")
                return
            }

            if (isServiceStopped()) {
                LiveConfig.getLogger().e("MatchLiveService","matchTask :: user banned")
                return
            }
            try {
                // An anchor who is not in a room fetches the limit tips and ends the service.
                if (UserManager.getInstance().getCurrentUser().isAnchor() && !LiveStateHolder.getInRoom()) {
                    LiveRepository.getAnchorLimitTips(false, null)
                    // stopSelf does not return from this method, so this run returns here
                    // explicitly.
                    stopSelf()
                    return
                }
                val topFragment: Class<*>? = DefaultNavigator.getVisibleFragment()?.javaClass
                val inMatching = LiveRoomState.isMatching()
                val isAnchorInRoom = (UserManager.getInstance().getCurrentUser().isAnchor()
                        && LiveRoomState.isConnected)
                val imLogin = ImManager.status == ImStatus.LOGINED
                // A request is blocked when the top fragment's class is in the no-match list, the
                // app is in the background, a match is already in progress, an anchor is
                // connected, or IM is not logged in.
                if ((LiveConfig.getConfig().getNoMatchPages() as Iterable<*>).contains(
                        topFragment
                    ) || !AppContextHolder.isAppForeground() || inMatching || isAnchorInRoom || !imLogin
                ) {
                    // Only a backgrounded app or an in-progress match cancels the server request.
                    // Resetting requestCount makes the next request start a new round with a fresh
                    // matchStartTime.
                    if (!requesting && (!AppContextHolder.isAppForeground() || inMatching)) {
                        if (inMatching) {
                            EventBusHelper.post(UpdateTrackingEvent())
                        }
                        requesting = true
                        requestCount = 1
                        cancelTask()
                    }
                    LiveConfig.getLogger().e("MatchLiveService", "matchTask:: abort request, state = " + state + ", topFragment=" + (topFragment?.simpleName ?: null) + "， IM=3")
                    handler.removeCallbacks(this)
                    handler.postDelayed(this, matchInterval)
                } else if (state == MatchStateEvent.State.MATCH_STATUS_SEARCHING) {
                    // No re-post is made here, because requestMatch's callback reschedules through
                    // scheduleMatch.
                    requestMatch()
                } else {
                    LiveConfig.getLogger().e("MatchLiveService",  "matchTask:: abort request, state = " + state + ", topFragment=" + (topFragment?.simpleName ?: null) + " 2")
                    handler.removeCallbacks(this)
                    handler.postDelayed(this, matchInterval)
                }
            } catch (e: Exception) {
                LiveConfig.getLogger().error(
                    "MatchLiveService",
                    "matchTask:: state=" + state + ", error=" + e.message + " 4"
                )
            }
        }
    }

    /**
     * Starts a fresh round in SEARCHING. The already-running loop picks it up on its next tick.
     */
    private fun resetRetry() {
        LiveConfig.getLogger().e("MatchLiveService","retryCountDown::")
        requestCount = 1
        state = MatchStateEvent.State.MATCH_STATUS_SEARCHING
    }

    /**
     * Starts timing from the moment a room is returned until it is entered, where setLinkUserId
     * finishes and reports the timer.
     */
    private fun startLinkTrace() {
        linkTracker = ChatLinkWaitEvent("link_duration", "random_match", "start_to_link")
        linkTracker!!.start()
    }

    private fun startMatch() {
        LiveConfig.getLogger().e("MatchLiveService", "startMatch:: currentState=$state")
        // Returning while already SEARCHING keeps repeated onStartCommand calls from posting a
        // second loop.
        if (state == MatchStateEvent.State.MATCH_STATUS_SEARCHING) {
            return
        }
        state = MatchStateEvent.State.MATCH_STATUS_SEARCHING
        // 发送匹配任务
        postMatchTask()
        EventBusHelper.post(MatchStateEvent(state))
    }

    private fun postMatchTask() {
        handler.removeCallbacks(matchTask)
        // The first start in this instance polls immediately, and later starts wait one
        // matchInterval.
        if (firstMatch) {
            handler.post(matchTask)
            firstMatch = false
        } else {
            handler.postDelayed(matchTask, matchInterval)
        }
    }

    private var firstMatch = true

    private fun setLinkUserId(userId: String) {
        if (linkTracker == null) {
            return
        }
         val analyticsService = BaseAnalysisSdk.findService(AnalyticsApi::class.java)
        if (analyticsService != null) {
            // Only tracked when a tracker exists and an AnalyticsApi service is found. The
            // finished event carries comeFrom and the peer id.
            analyticsService.track(linkTracker!!.setComeFrom(comeFrom).setTargetUserId(userId).finish())
        }
    }
}
