/*
 * Runs a repeating match loop on the main-thread handler while the service is started:
 * onStartCommand switches to searching and posts matchTask, which either sends a match request or
 * re-posts itself after matchIntervalMs. Each request's callback reschedules the task, posts the
 * resulting MatchStateEvent and, for a returned room that passes the RoomChecker checks, posts
 * EventEnterRoom. matchState is shared by the task, the callback and the event subscribers: a
 * MatchStateEvent overwrites it, a finish event while paused sets it back to searching, and stop
 * or logout events end the service. A duration tracker started when a room comes back is reported
 * when a room is entered.
 */
package com.live.api.ui.match

import app.analytics.AnalyticsTracker
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import appstate.AppStateManager
import com.core.common.event.UpdateTrackingEvent
import com.core.member.event.LogoutEvent
import com.quararo.common.data.event.MatchServiceStopEvent
import com.quararo.common.data.event.MatchStateEvent
import com.quararo.config.bean.AppConfiguration
import com.live.api.data.event.EventLiveFinish
import com.garsavo.event.EventEnterRoom
import config.ConfigManager
import app.event.EventBusHelper
import livemember.LiveMemberUtils
import livemodule.LiveModule
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.PageTracker
import request.LiveRequestManager
import roomcheck.RoomChecker
import com.core.common.utils.AppContextHolder as AppRouter
import service.ServiceLocator
import tracking.DurationTracker

class MatchLiveService : Service() {

    /**
     * Sequence number sent with each request; a value of 1 marks the first request of a run, so
     * matchStartTime is taken then.
     */
    private var requestCount = 1
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Replaced in onCreate by the configured interval in seconds times 1000.
     */
    private var matchIntervalMs : Long = 2000 //默认值

    /**
     * Each run either re-posts itself, calls requestMatch whose callback reschedules, or returns
     * with no re-post when the service is not running, the user is banned, or an exception is
     * thrown.
     */
    private val matchTask = object : Runnable {
        override fun run() {
            if(!serviceRunning){
                LiveModule.logger().i("MatchLiveService", "matchTask :: service over")
                return
            }
            if(isUserBanned){
                LiveModule.logger().i("MatchLiveService", "matchTask :: user banned")
                return
            }

            try {
                var topFragment: Class<*>? = PageTracker.topFragment()?.javaClass
                if(topFragment !is Class<*>){ topFragment = null }

                val isAppRunningVisible = AppStateManager.isAppRunningVisible()
                // Waits instead of requesting when the top fragment's class is in the blocked
                // list, the app is in the background, or isAppRunningVisible is true.
                if (LiveModule.config().matchBlockedPages().contains(topFragment) || !AppRouter.isAppForeground() || isAppRunningVisible) {
                    // Only the background or isAppRunningVisible case resets the count and cancels
                    // the match, and only once per pause, since requestInFlight stays true until
                    // the next requestMatch; a blocked page alone just waits.
                    if(!requestInFlight && (!AppRouter.isAppForeground() || isAppRunningVisible)){
                        if(isAppRunningVisible){
                            EventBusHelper.post(UpdateTrackingEvent())
                        }
                        requestInFlight = true
                        requestCount = 1
                        cancelTask()
                    }
                    LiveModule.logger().i(
                        "MatchLiveService",
                        "matchTask:: abort request, state = $matchState, topFragment=${if (topFragment != null) topFragment.simpleName else null} 3"
                    )
                    // Removing first keeps a single pending copy of the task on the handler.
                    mainHandler.removeCallbacks(this)
                    mainHandler.postDelayed(this, matchIntervalMs)
                    return
                }
                // Paused or pending states keep polling at the interval without sending a request.
                if(matchState == MatchStateEvent.State.MATCH_STATUS_SEARCHING) {
                    requestMatch()
                }else{
                    LiveModule.logger().i(
                        "MatchLiveService",
                        "matchTask:: abort request, state = $matchState, topFragment=${if (topFragment != null) topFragment.simpleName else null} 2"
                    )
                    mainHandler.removeCallbacks(this)
                    mainHandler.postDelayed(this, matchIntervalMs)
                }
            } catch (e: Exception) {
                // No re-post happens here, so the loop stays stopped until something posts the
                // task again.
                LiveModule.logger().e("MatchLiveService",
                    "matchTask:: state=$matchState, error=${e.message} 4")
            }
        }
    }
    /**
     * Starts as pending so the first startMatch switches to searching and posts the task.
     */
    private var matchState = MatchStateEvent.State.MATCH_STATUS_PENDING

    /**
     * Shared by every instance: serviceRunning gates the loop and rescheduling, isUserBanned is
     * only ever set true in this class so it blocks every later run of matchTask, and comeFrom is
     * sent with requests and tracking.
     */
    companion object {
        var serviceRunning = false
        var isUserBanned = false
        var comeFrom = 2
    }

    override fun onCreate() {
        super.onCreate()
        EventBusHelper.register(this)
        val appConfiguration = (ConfigManager.appConfig().get() as AppConfiguration?)
        val videoMatchIntervalTime = appConfiguration?.video_match_interval_time
        // A missing config or interval falls back to 2 seconds; an interval of 5 gives 5000 ms.
        matchIntervalMs =  (videoMatchIntervalTime?:2) * 1000L
        LiveModule.logger().d("MatchLiveService", "onCreate :: videoMatchIntervalTime :: $videoMatchIntervalTime")
    }

    override fun onDestroy() {
        LiveModule.logger().i("MatchLiveService", "onDestroy:: ")
        super.onDestroy()
        // Clearing the flag and the callbacks stops the loop, and cancelTask drops any open match.
        serviceRunning = false
        EventBusHelper.unregister(this)
        mainHandler.removeCallbacks(matchTask)
        cancelTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomEnter(event: EventEnterRoom) {
        LiveModule.logger().i("MatchLiveService", "onLiveRoomEnter")
        // Reports the tracker started when the room was returned, then clears it so each tracker
        // is reported once.
        LiveMemberUtils.getAnchor(event.room)?.id?.let { reportTracking(it) }
        durationTracker = null

        if(AppStateManager.isMatchSource(event.comFrom)) {
            val params = hashMapOf<String, String>()
            // Time from the first request of the run to entering the room; a start at 1000 and
            // entry at 13000 gives "12000".
            params["match_time"] = (System.currentTimeMillis() - matchStartTime).toString()
            params["anchor_type"] = if (!TextUtils.isEmpty(LiveMemberUtils.getAnchor(event.room)?.video_url))
                "is_video" else "is_person"

            //埋点操作
            AppStateManager.trackEvent("user_match_success",
                event.room.live_id,
                LiveMemberUtils.getAnchor(event.room)?.member_id,
                params = params)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinish(event: EventLiveFinish) {
        LiveModule.logger().d("MatchLiveService", "onLiveRoomFinish::EventBus::EVENT_TAG_FINISH::::")
        // Only a paused search resumes; the task, still polling, sends a request at its next tick.
        if (matchState == MatchStateEvent.State.MATCH_STATE_PAUSE) {
            retryCountDown()
        }
    }

    /**
     * Without a thread mode this runs on the posting thread; stopSelf leads to onDestroy, which
     * ends the loop.
     */
    @Subscribe
    fun onLogoutEvent(logoutEvent: LogoutEvent){ stopSelf() }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LiveModule.logger().i("MatchLiveService", "onStartCommand:: ")
        startMatch()
        // The flag is set after startMatch, but the first run is posted rather than run inline, so
        // it already sees true.
        serviceRunning = true
        return super.onStartCommand(intent, flags, startId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onState(state: MatchStateEvent) {
        LiveModule.logger().i("MatchLiveService", "onState:: Subscribe state=${state.state}")
        // Stop ends the service first; every state, stop included, then replaces matchState.
        when (state.state) {
            MatchStateEvent.State.MATCH_STATE_STOP -> {
                serviceRunning = false
                LiveModule.logger().i("MatchLiveService", "明确指定服务结束...,不允许任何匹配再调用....")
                stopSelf()
            }

            else -> {}
        }
        matchState = state.state
    }

    /**
     * Being sticky, a stop event posted before this service registered is still delivered on
     * register; it is removed afterwards so later instances don't receive it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStopService(matchServiceStopEvent: MatchServiceStopEvent) {
        LiveModule.logger().i("MatchLiveService", "onStopService:: matchServiceStopEvent")
        serviceRunning = false
        isUserBanned = true
        stopSelf()
        EventBusHelper.removeSticky(matchServiceStopEvent)
    }

    override fun onBind(intent: Intent?): IBinder? { return null }

    private var lastRequestTime : Long  = 0
    private var matchStartTime : Long  = 0
    private var requestInFlight = false

    private fun cancelTask() {
        LiveModule.logger().i("MatchLiveService", "cancelTask :: ")
        // Cancels with fixed arguments and clears the stored match id when the callback runs.
        LiveRequestManager.cancelMatch(null, 2, null) { _, _ -> AppStateManager.setMatchId("") }
    }

    private fun requestMatch(){
        // Clearing the flag lets a later background pause cancel again.
        requestInFlight = false
        val currentTime = System.currentTimeMillis()
        LiveModule.logger().d("MatchLiveService",
            "requestMatch :: count = $requestCount gender = 1, currentState = ${matchState}, comeFrom = ${comeFrom}, matchMode =  ")
        if (requestCount == 1) {
            matchStartTime = System.currentTimeMillis()
        }
        // requestCount++ sends the current count and then raises it, so requests go out as 1, 2, 3
        // until a reset.
        LiveRequestManager.startMatchRequest(currentTime.toString(), requestCount++, 0, comeFrom, null, 1, 0, 0, ""){ success, code, room ->
            //避免停止服务后还能运行
            if(matchState != MatchStateEvent.State.MATCH_STATUS_SEARCHING){
                // A callback arriving after the state left searching only reschedules, posting no
                // state and entering no room.
                rescheduleMatch()
                return@startMatchRequest
            }
            // A nonzero code turns the state to stop; the event posted below also reaches this
            // service's onState, which stops the service. Code 0 keeps the state and starts the
            // tracker when a room came back.
            matchState = if (code != 0) {
                MatchStateEvent.State.MATCH_STATE_STOP
            } else {
                room?.apply {
                    startTracking()
                }
                matchState
            }

            // Rescheduling comes before the room check, so polling goes on at the interval even
            // when a room is entered.
            rescheduleMatch()
            EventBusHelper.post(MatchStateEvent(matchState))
            lastRequestTime = currentTime

            if (room != null) {
                //确保匹配到的房间的时间戳匹配。
                if (RoomChecker.isTimestampValid(room.timestamp) && RoomChecker.canEnterRoom()) {
                    // A room whose timestamp fails or that RoomChecker refuses is dropped, and the
                    // next tick requests again.
                    val enterTime = System.currentTimeMillis()
                    EventBusHelper.post(EventEnterRoom(room,enterTime))
                }
            }

        }
    }

    /**
     * Only the first postMatchTask of this instance runs the task at once; later ones wait the
     * interval.
     */
    private var firstRun = true

    private fun rescheduleMatch(){
        mainHandler.removeCallbacks(matchTask)
        // After the service stopped, a late callback cancels its match instead of posting the
        // task.
        if(serviceRunning){
            mainHandler.postDelayed(matchTask, matchIntervalMs)
        }else{
            LiveModule.logger().i("MatchLiveService", "请求回调于结束服务之后了.... 不再发送任务，并且在此处理取消一下这次的请求....")
            cancelTask()
        }
    }

    private fun retryCountDown() {
        LiveModule.logger().i("MatchLiveService", "retryCountDown::")
        // Restarting the count makes the next request stamp a new matchStartTime.
        requestCount = 1
        matchState = MatchStateEvent.State.MATCH_STATUS_SEARCHING
    }

    /**
     * Set when a request returns a room, reported and cleared on room entry.
     */
    private var durationTracker: DurationTracker? = null

    private fun startTracking() {
        durationTracker = DurationTracker("link_duration", "random_match", "start_to_link").apply {
            start()
        }
    }

    private fun reportTracking(memberId: String) {
        durationTracker?.apply {
            // Reports only when a tracker exists and an AnalyticsTracker is registered;
            // withComeFrom and the builder calls act on the tracker.
            ServiceLocator.get(AnalyticsTracker::class.java)?.report(
                withComeFrom(comeFrom).withMemberId(memberId).build()
            )
        }
    }

    /**
     * 开始匹配房间直播任务
     */
    private fun startMatch() {
        LiveModule.logger().i("MatchLiveService", "startMatch:: currentState=$matchState")
        // A repeated start while already searching posts no second task and no state event.
        if (matchState != MatchStateEvent.State.MATCH_STATUS_SEARCHING) {
            matchState = MatchStateEvent.State.MATCH_STATUS_SEARCHING
            postMatchTask()
            EventBusHelper.post(MatchStateEvent(matchState))
        }
    }

    private fun postMatchTask() {
        mainHandler.removeCallbacks(matchTask)
        if (firstRun) { // 首次运行时使用post，立即执行
            mainHandler.post(matchTask)
            firstRun = false // 更改标志，使后续调用使用postDelayed
        } else {
            mainHandler.postDelayed(matchTask, matchIntervalMs)
        }
    }

}
