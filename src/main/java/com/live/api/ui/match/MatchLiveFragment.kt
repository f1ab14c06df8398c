/*
 * Runs the 1v1 random-match waiting screen. On creation it arms a three-minute timeout. Building
 * the view starts matching through the presenter and loads anchor avatars for an SVGA animation,
 * while a self-rescheduling main-thread Handler message animates a dots indicator. When an
 * EventEnterRoom arrives, the fragment cancels the timeout, may first download the matched
 * member's video through DownloadManagerImpl, and then posts a ToRoomRunnable that leaves this
 * page and routes to the live service with the room. The stop paths (confirm dialog,
 * MatchStateEvent stop, no-coin close) all share pauseDown, removal of the pending runnable and
 * safeExit, and wait and download times are recorded as analytics events through shared fields
 * such as taskId and endDownReason.
 */
package com.live.api.ui.match

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralnevan.core.ApmService
import com.core.common.bean.live.VideoRoom
import com.core.common.event.UpdateTrackingEvent
import com.core.common.event.home.EventClosePayDialog
import com.core.common.event.member.NoCoinDialogCloseEvent
import com.core.uikit.containers.BaseFragment
import com.quararo.common.data.bean.AvatarListItem
import com.quararo.common.data.event.MatchStateEvent
import com.live.api.R
import com.live.api.data.event.EventLiveFinish
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.garsavo.event.EventEnterRoom
import com.live.api.databinding.FragmentMatchLiveBinding
import tracking.DurationEvent
import tracking.WaitDurationEvent
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import contract.MatchLivePresenter
import contract.MatchLiveView
import support.DownloadManagerImpl
import app.util.ScreenUtils as StatusBarUtils
import com.core.common.utils.AppContextHolder as AppRouter
import com.core.common.utils.ToastUtils
import logging.AppLogger
import service.ServiceLocator
import app.analytics.AnalyticsTracker
import guard.FragmentGuard
import members.LiveMemberUtils
import state.AppStateManager
import dialogs.DialogStack
import analytics.AnalyticsRecorderImpl
import support.ActivityTracker
import router.Router as RouteNavigator
import app.event.EventBusHelper
import user.UserCenter
import java.util.ArrayList

class MatchLiveFragment : BaseFragment(true), MatchLiveView {
    //匹配来源
    var comefrom: Int? = null

    /**
     * Inflated once in onCreateView and kept until onDestroy, so a recreated view reuses this
     * layout and skips initView; after onDestroy nulls it, every binding?. call does nothing.
     */
    private var binding: FragmentMatchLiveBinding? = null
    private val presenter: MatchLivePresenter = MatchLivePresenterImpl(this)

    /**
     * Set by safeExit when the pop is refused; onResume then retries the pop.
     */
    private var delayClose = false
    /**
     * Last room-routing runnable posted on handler; the stop paths remove it so a cancelled match
     * does not still open the room.
     */
    private var toRoomRunnable: ToRoomRunnable? = null
    /**
     * Result label for the download event: "timeOut", "true", "false" or "stop". onPaused reads
     * it, so any path that pauses a task must set it before pausing; stopDownDuration clears it
     * back to "".
     */
    private var endDownReason: String = ""
    /**
     * isEnterRoom and room are reset by startDuration on each onStart, set by onEnterRoomEvent,
     * and read by stopDuration on onPause to tag the wait event.
     */
    private var isEnterRoom: Boolean = false
    private var room: VideoRoom? = null
    /**
     * Created lazily in startDuration and reused across onStart/onPause pairs until
     * UpdateTrackingEvent nulls it, after which the next onStart builds a fresh one.
     */
    private var waitDurationEvent: WaitDurationEvent? = null


    /**
     * Filled by the presenter's getAnchorAvatars callback; showSvga also runs from onResume, and
     * before the list arrives it shows only the user's own avatar.
     */
    private var mAvatarList: ArrayList<AvatarListItem>? = null

    companion object {
        /**
         * What codes for handler: MATCH_TIME_OUT ends matching and MATCH_WAITING drives the dots
         * loop.
         */
        private const val MATCH_TIME_OUT = 1
        private const val MATCH_WAITING = 2
        private val TAG = MatchLiveFragment::class.java.simpleName
    }

    /**
     * Used as the page id passed to AnalyticsTracker.setCurrentPage in onCreate.
     */
    override fun getName(): String {
        return "1v1_link_page"
    }

    override fun getCnTitle(): String {
        return "1v1连麦页"
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes before anything else so match and room events reach this instance; the
        // timeout below is 3 * 60 * 1000 = 180000 ms from creation.
        EventBusHelper.register(this)
        AnalyticsTracker.setCurrentPage(getName(), getCnTitle())
        // 设置匹配时间
        handler.sendEmptyMessageDelayed(MATCH_TIME_OUT, 3 * 60 * 1000L)
        EventBusHelper.post(EventClosePayDialog())
        AppStateManager.onPageEvent("page_match", null, null)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs the setup only for the first view, so initView, startMatch and the avatar load
        // happen once per fragment instance.
        if (binding == null) {
            binding = FragmentMatchLiveBinding.inflate(inflater)
            RouteNavigator.inject(this)
            ActivityTracker.report(0, comefrom, 0)
            initView()
            presenter.loadAnchorAvatars()
        }
        return binding?.p()
    }

    /**
     * Sets up the title bar and back handling, starts the dots loop at once with showWaiting(0),
     * and then asks the presenter to start matching.
     */
    private fun initView() {
        binding?.titleBar?.apply {
            setBarBackgroundColor(R.color.transparent)
            setBottomDivideWithVisibility(View.GONE)
            FragmentGuard.bindView(leftImg, this@MatchLiveFragment)
            leftImg.setOnClickListener {
                // 停止匹配
                showStopMatchDialog()
            }
        }

        context?.let {
            val title = ContextCompat.getColor(it, R.color.textDark)
            // 标题样式
            binding?.titleBar?.middleTxt?.setTextColor(title)
            binding?.titleBar?.middleTxt?.setTypeface(null, Typeface.BOLD)
            // 标题栏顶部留出状态栏高度
            val statusHeight = StatusBarUtils.getStatusBarHeight(it)
            (binding?.titleBar?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.topMargin = statusHeight
                // Assigning layoutParams again makes the view apply the changed top margin;
                // changing the params object alone does not request a new layout.
                binding?.titleBar?.layoutParams = params
            }
        }

        // The back key and the title bar's left icon both lead to the same confirm dialog.
        setOnBackListener {
            showStopMatchDialog()
        }
        showWaiting(0)

        presenter?.startMatch()
    }

    /**
     * The dialog callback gets a boolean and only true stops. It pauses any download first so
     * onPaused records "stop", then stops matching, drops the pending room runnable and exits.
     */
    private fun showStopMatchDialog() {
        DialogStack.show(
            ConfirmQuitDialog.newInstance(
                cancel = AppRouter.getContext().getString(R.string.live_dialog_stop_match)
            ) {
                if (it) {
                    pauseDown()
                    presenter.stopMatch()
                    toRoomRunnable?.let {
                        handler.removeCallbacks(toRoomRunnable!!)
                    }
                    safeExit()
                }
            }
        )
    }

    /**
     * Builds two index-paired arrays, image keys and avatar URLs, and starts match_live.svga with
     * them. The user's own avatar is always first, and nothing is shown when the user has no
     * avatar. stopEffect runs first because this method is called from both onResume and the
     * avatar callback.
     */
    private fun showSvga() {
        binding?.svgaMatch?.stopEffect()
        binding?.svgaMatch?.setmLoops(0)
        val selfAvatar = UserCenter.getInstance().getCurrentUser().avatar
        if (selfAvatar != null) {
            val mImgAvatar: MutableList<String?> = mutableListOf(selfAvatar)
            val mImgName: MutableList<String?> = mutableListOf("img_23")
            var i = 0
            mAvatarList?.forEach {
                it.avatar?.let { avatar ->
                    if (i < 8) {
                        mImgAvatar.add(avatar)
                    }
                    when (i) {
                        0 -> {
                            mImgName.add("img_174")
                        }
                        1 -> {
                            mImgName.add("img_175")
                        }
                        2 -> {
                            mImgName.add("img_176")
                        }
                        3 -> {
                            mImgName.add("img_177")
                        }
                        4 -> {
                            mImgName.add("img_178")
                        }
                        5 -> {
                            mImgName.add("img_180")
                        }
                        6 -> {
                            mImgName.add("img_192")
                        }
                        7 -> {
                            mImgName.add("img_193")
                        }
                    }
                }
                // i advances for every list item, even one without an avatar, so gaps shift later
                // keys: for [A, null, C], A gets img_174, C gets img_176, and img_175 goes unused.
                i += 1
            }
            binding?.svgaMatch?.showEffectTo(
                "match_live.svga",
                mImgName.toTypedArray(),
                mImgAvatar.toTypedArray(),
                true,
                null
            )
        }
    }


    /**
     * Drops the current wait event so the next startDuration creates a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTracking(event: UpdateTrackingEvent) {
        AppLogger.getLogger().i(TAG, "updateTracking ::")
        waitDurationEvent = null
    }

    /**
     * Id of the running video download, where 0 or null means none; pauseDown acts only on a
     * non-zero id.
     */
    private var taskId: Int? = 0
    /**
     * Bound to the main looper, so timeout, dots and ToRoomRunnable all run on the UI thread,
     * where binding is read.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Fires 180 s after onCreate or after onLiveRoomFinish unless onEnterRoomEvent or
                // onDestroy removes it first.
                MATCH_TIME_OUT -> {
                    ToastUtils.show(R.string.timeout_match)
                    RouteNavigator.route("/live/match_service/stop")
                }
                MATCH_WAITING -> {
                    // waitingNum % 3 cycles 1, 2, 0, giving ".", "..", "..."; each message
                    // schedules the next one 1000 ms later, so the loop runs until onDestroy
                    // removes MATCH_WAITING.
                    waitingNum += 1
                    when (waitingNum % 3) {
                        1 -> {
                            binding?.tvWaiting?.text = "."
                        }
                        2 -> {
                            binding?.tvWaiting?.text = ".."
                        }
                        0 -> {
                            binding?.tvWaiting?.text = "..."
                        }
                    }
                    showWaiting(1000L)
                }
            }
        }
    }
    private var waitingNum = 0

    /**
     * s is the delay in milliseconds before the next dots step.
     */
    private fun showWaiting(s: Long) {
        handler.sendEmptyMessageDelayed(MATCH_WAITING, s)
    }

    /**
     * Both guards log and return without routing; onEnterRoomEvent already filters empty URLs, so
     * in practice only a null room stops here.
     */
    private fun downloadVideos(url: String?, videoRoom: VideoRoom?) {
        if (TextUtils.isEmpty(url)) {
            AppLogger.getLogger().e(TAG, "downloadVideos :: targetUrl is empty")
            return
        }
        if (videoRoom == null) {
            AppLogger.getLogger().e(TAG, "downloadVideos :: videoRoom is null")
            return
        }
        val fileName = getFileName(url)
        val fileType = getFileType(fileName)
        AppLogger.getLogger().i(TAG, "url = $url , fileName = $fileName, fileType = $fileType")
        // Start timestamp; the progress and completion callbacks use it to compute elapsed
        // seconds.
        val s = System.currentTimeMillis()
        startDownDuration()
        //匹配到人马上下载视频
        val downloadManager = DownloadManagerImpl
        downloadManager.download(url, downloadManager.getDownloadDir(), fileType,
            object : DownloadManagerImpl.DownloadListener {
                override fun onStarted(task: BaseDownloadTask?, url: String?, targetFile: File?) {
                    AppLogger.getLogger()
                        .d(TAG, "downloadVideos :: url = $url , file = ${targetFile?.absolutePath}")
                    taskId = task?.id
                }

                override fun onProgress(
                    task: BaseDownloadTask?,
                    url: String?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    // percent is only logged; with totalBytes of 0 the float division gives NaN or
                    // Infinity, not an exception.
                    val percent: Float = soFarBytes * 1.0f / totalBytes
                    val e =
                        (System.currentTimeMillis() - s) * 1.0f / 1000
                    // The room's time limit in seconds, compared with elapsed seconds e, where 0
                    // means no limit. For a limit of 5 and 5.2 s elapsed, the task is paused and
                    // EventLiveFinish is posted, which re-arms the match timeout.
                    val duration = videoRoom?.let { videoRoom.download_video_duration } ?: 0
                    AppLogger.getLogger()
                        .d(
                            TAG,
                            "downloadVideos :: onProgress soFarBytes = $soFarBytes, totalBytes= $totalBytes, percent = $percent duration=$e maxDuration=$duration"
                        )
                    // The reason is set before pause() so onPaused records "timeOut", and taskId
                    // is zeroed so a later pauseDown does not pause the task again.
                    if (duration != 0 && e > duration) {
                        taskId = 0
                        endDownReason = "timeOut"
                        task?.pause()
                        EventBusHelper.post(EventLiveFinish())

                    }

                }

                override fun onCompleted(
                    task: BaseDownloadTask?,
                    url: String?,
                    targetFile: File
                ) {
                    val downDuration =
                        (System.currentTimeMillis() - s) * 1.0f / 1000
                    AppLogger.getLogger()
                        .d(
                            TAG,
                            "downloadVideos :: onCompleted : url= $url, file = ${targetFile.absolutePath} downDuration = $downDuration"
                        )
                    taskId = 0
                    endDownReason = "true"
                    // Logs "true", and stores the file path on the room's member so the live
                    // screen can play the local file.
                    stopDownDuration(
                        endDownReason,
                        videoRoom,
                        "${task?.e()?.times(1.0f)?.div(1000)}kb",
                        "${task?.b()}kbs",
                        "${downDuration}s"
                    )
                    // 设置视频路径
                    LiveMemberUtils.getMember(videoRoom)?.video_file = targetFile.absolutePath

                    // Fast downloads are held so the match screen shows for at least about a
                    // second: 0.4 s gives a 1000 ms delay, while 1.6 s routes at once.
                    val delay = if (downDuration > 1) {
                        0L
                    } else {
                        1000L
                    }
                    toRoomRunnable = ToRoomRunnable(videoRoom, this@MatchLiveFragment)
                    handler.postDelayed(toRoomRunnable!!, delay)
                }

                // Records with whatever reason the pausing path set, "stop" or "timeOut".
                override fun onPaused(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int) {
                    AppLogger.getLogger()
                        .d(
                            TAG,
                            "downloadVideos :: onPaused :: url = $url, soFarBytes = $soFarBytes, totalBytes = $totalBytes"
                        )
                    stopDownDuration(
                        endDownReason,
                        videoRoom,
                        "${task?.e()?.times(1.0f)?.div(1000)}kb",
                        "${task?.b()}kbs"
                    )
                }

                // Records "false" with only a size, leaving speed and duration empty, and ends
                // this attempt through EventLiveFinish, which re-arms the timeout.
                override fun onError(task: BaseDownloadTask?, url: String?, code: Int, err: Throwable?) {
                    AppLogger.getLogger()
                        .d(
                            TAG,
                            "downloadVideos :: onError :: url = $url, code = $code, err = ${err?.message}"
                        )
                    taskId = 0
                    endDownReason = "false"
                    stopDownDuration(
                        endDownReason,
                        videoRoom,
                        "${task?.e()?.times(1.0f)?.div(1000)}kb"
                    )
                    EventBusHelper.post(EventLiveFinish())

                }
            })
    }

    /**
     * Takes the text after the last slash, so ".../v/b.mp4" gives "b.mp4"; a URL with no slash is
     * returned whole.
     */
    private fun getFileName(targetUrl: String?): String {
        if (targetUrl == null || TextUtils.isEmpty(targetUrl)) {
            return ""
        }
        return targetUrl.substring(targetUrl.lastIndexOf("/") + 1)
    }

    /**
     * Takes the text after the last dot, so "b.mp4" gives "mp4"; with no dot, lastIndexOf returns
     * -1 and the whole name comes back.
     */
    private fun getFileType(targetFileName: String?): String {
        if (TextUtils.isEmpty(targetFileName)) {
            return ""
        }
        return targetFileName!!.substring(targetFileName.lastIndexOf(".") + 1)
    }


    /**
     * Wait timing runs from onStart to onPause, so each visible period is measured on its own.
     */
    override fun onStart() {
        super.onStart()
        startDuration()

    }

    /**
     * Clears the match result from any earlier period, creates the event only when none exists,
     * and restarts it.
     */
    private fun startDuration() {
        isEnterRoom = false
        room = null
        waitDurationEvent
            ?: let {
                waitDurationEvent = WaitDurationEvent("wait_duration", "random_match")
            }
        waitDurationEvent?.start()
    }

    /**
     * Records only if an event exists and the recorder service resolves; the nullable cast makes a
     * missing service record nothing.
     */
    private fun stopDuration() {
        waitDurationEvent?.let { waitDurationEvent ->
            (ServiceLocator.getService(
                AnalyticsRecorderImpl::class.java
            ) as AnalyticsRecorderImpl?)?.record(
                waitDurationEvent.setComeFrom(comefrom)
                    .setEnterRoom(isEnterRoom)
                    .setTargetId(room?.let { LiveMemberUtils.getMember(it)?.id })
                    .setLiveId(room?.live_id)
                    .build()
            )
        }
    }


    /**
     * Reuses one DurationEvent across downloads and restarts it for each new one.
     */
    private fun startDownDuration() {
        downloadDurationEvent
            ?: let {
                downloadDurationEvent = DurationEvent("download_duration")
            }
        downloadDurationEvent?.start()
    }

    private var downloadDurationEvent: DurationEvent? = null;
    /**
     * Sends the outcome both to the analytics recorder and to ApmService as "download_video";
     * callers omit size, speed or duration when they lack them, and those fields default to "".
     */
    private fun stopDownDuration(
        result: String,
        videoRoom: VideoRoom?,
        size: String = "",
        speed: String = "",
        duration: String = ""
    ) {
        // Cleared before recording because result already holds the value; a later pause with no
        // reason set therefore records "".
        endDownReason = ""
        downloadDurationEvent?.let { event ->
            (ServiceLocator.getService(
                AnalyticsRecorderImpl::class.java
            ) as AnalyticsRecorderImpl?)?.record(
                event.setResult(result)
                    .setLiveId(videoRoom?.live_id)
                    .setTargetId(videoRoom?.let { LiveMemberUtils.getMember(it)?.id })
                    .build()
            )

            AppLogger.getLogger()
                .i(
                    TAG,
                    "download info :: result = $result, speed = $speed  duration = $duration  videoSize = $size"
                )
            ApmService.getEventService().track("download_video") {
                this["type"] = "match_live"
                this["liveId"] = videoRoom?.live_id ?: ""
                this["result"] = result
                this["targetUserId"] = videoRoom?.let { LiveMemberUtils.getMember(videoRoom)?.member_id } ?: ""
                this["videoUrl"] = videoRoom?.let { LiveMemberUtils.getMember(videoRoom)?.video_url } ?: ""
                this["videoSize"] = size
                this["speed"] = speed
                this["duration"] = duration

            }
        }
    }

    /**
     * Stops the presenter, leaves the event bus and removes both message types, so no timeout
     * toast or dots update runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppStateManager.onPageEvent("match_destroy", null, null)
        presenter.destroy(0)
        EventBusHelper.unregister(this)
        handler.removeMessages(MATCH_TIME_OUT)
        handler.removeMessages(MATCH_WAITING)
        binding?.B();
        binding = null
    }

    fun finish() {
    }

    /**
     * Stops the animation with the view while keeping binding until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.svgaMatch?.stopEffect()
    }


    override fun onPause() {
        super.onPause()
        stopDuration()
    }

    /**
     * Presenter callback; rebuilds the animation now that anchor avatars are known.
     */
    override fun getAnchorAvatars(list: ArrayList<AvatarListItem>) {
        mAvatarList = list
        showSvga();
    }


    /**
     * Falls back to 2 when no source was set.
     */
    override fun getComeFrom(): Int {
        return comefrom ?: 2
    }

    /**
     * Only MATCH_STATE_STOP is handled. Dialogs are dismissed only while the fragment is active
     * and added, but exit is always attempted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onMatchState(state: MatchStateEvent) {
        AppLogger.getLogger().i(TAG, "onMatchState:: state= ${state.state}")
        when (state.state) {
            MatchStateEvent.MatchState.MATCH_STATE_STOP -> {
                pauseDown()
                toRoomRunnable?.let { handler.removeCallbacks(it) }
                if (FragmentGuard.isActive(this) && isAdded) {
                    DialogStack.dismissAll()
                }
                safeExit()

            }
            else -> {
            }
        }
    }

    /**
     * Return codes -2 and -3 set delayClose; any other result counts as handled.
     */
    private fun safeExit() {
        val canGo = FragmentGuard.safePopBack(this)
        // 当前无法返回时，延迟到 onResume 再关闭
        if (canGo == -3 || canGo == -2) {
            delayClose = true
            AppLogger.getLogger().d(TAG, "onMatchState :: MATCH_STATE_STOP :: but not right, delayClose :: ")
        }
    }

    /**
     * The matched room arrives here. Any earlier download is paused, the room is stored for the
     * wait event, matching is paused through the router and the timeout is cancelled. The room is
     * then opened after the video downloads, or at once if there is no video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEvent(event: EventEnterRoom) {
        AppStateManager.onPageEvent(
            pageNode = "enter_room_match",
            roomId = event.room.live_id,
            targetUserId = LiveMemberUtils.getMember(event.room)?.member_id,
            comefrom = event.comFrom
        )
        pauseDown()
        isEnterRoom = true
        room = event.room
        RouteNavigator.route("/live/match_service/pause")
        // 匹配到人，移除超时消息
        handler.removeMessages(MATCH_TIME_OUT)

        val videoUrl: String? = LiveMemberUtils.getMember(event.room)?.video_url
        if (!TextUtils.isEmpty(videoUrl)) {
            downloadVideos(videoUrl, event.room)
        } else {
            // Without a video URL the room opens on the next handler turn with no delay.
            toRoomRunnable = ToRoomRunnable(event.room, this@MatchLiveFragment)
            handler.postDelayed(toRoomRunnable!!, 0)
        }
    }

    /**
     * Holds the room and the fragment. run() dismisses every dialog and leaves this page before
     * routing, passing the room under "videoroom".
     */
    class ToRoomRunnable(var room: VideoRoom?, fragment: MatchLiveFragment) : Runnable {
        var fragment: MatchLiveFragment? = fragment

        override fun run() {
            DialogStack.dismissAll()
            fragment?.safeExit()
            RouteNavigator.routeWith(
                "/live/live_service/start",
                "videoroom" to room
            );
        }
    }

    /**
     * onEnterRoomEvent removed the timeout, so a finished or failed room attempt re-arms the full
     * 180 s wait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onLiveRoomFinish(finishEvent: EventLiveFinish) {
        AppLogger.getLogger().d(TAG, "onLiveRoomFinish::EventBus::EVENT_TAG_FINISH::::")
        handler.sendEmptyMessageDelayed(MATCH_TIME_OUT, 3 * 60 * 1000L)
    }


    /**
     * Same stop sequence as a confirmed stop dialog: pause the download, stop matching, drop the
     * room runnable and exit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoCoinCloseEvent(event: NoCoinDialogCloseEvent) {
        pauseDown()
        presenter.stopMatch()
        toRoomRunnable?.let { handler.removeCallbacks(it) }
        safeExit()
    }


    /**
     * Restarts the animation on every resume. When an exit was deferred, it dismisses dialogs and
     * posts the pop so it runs after onResume returns.
     */
    override fun onResume() {
        super.onResume()
        showSvga()
        if (delayClose) {
            if (FragmentGuard.isActive(this) && isAdded) {
                DialogStack.dismissAll()
            }
            binding?.p()?.post() {
                onResumeRun()
            }
        }
        AppLogger.getLogger()
            .d(TAG, "onResume :: delayClose = $delayClose,  call safePopBack :: ")
    }

    /**
     * Ignores the return code, so a refused pop here is not deferred again.
     */
    private fun onResumeRun() {
        FragmentGuard.safePopBack(this)
    }

    /**
     * Sets "stop" before pausing so onPaused records it, then zeroes taskId so repeated calls do
     * nothing.
     */
    private fun pauseDown() {
        taskId?.let {
            if (it != 0) {
                endDownReason = "stop"
                DownloadManagerImpl.pause(it)
                taskId = 0
            }
        }
    }

}
