/*
 * Shows a waiting page while a random live match runs: a dot counter ticks in the title bar, an
 * SVGA animation is built from the current user's avatar and up to eight anchor avatars, and
 * matching is stopped through the router after a 180000 ms timeout. Match results arrive through
 * main-thread event-bus subscribers. On EventEnterRoom the page pauses the match service,
 * downloads the peer's video if it has one, and then posts a ToRoomRunnable that leaves this page
 * and starts the live room. One main-looper handler carries the timeout, the dot animation and the
 * room-entry runnable, so each exit path removes what it queued. Wait and download times are
 * tracked with analytics events.
 */
package com.quararo.iwee.live.ui.match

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

import app.analysis.BaseAnalysisSdk
import app.analytics.DownloadEvent
import app.analytics.VideoMatchWaitEvent
import app.analytics.EventTracker
import app.analytics.AnalyticsApi
import com.quararo.iwee.live.live.databinding.TitleBarBinding
import app.event.EventBusHelper
import app.live.DownloadConfig
import app.live.LiveAppUtils
import app.live.start.LiveConfig
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import app.room.VideoRoomUtils
import avatar.ActionListener
import avatar.AvatarHost
import com.liulishuo.filedownloader.BaseDownloadTask
import live.room.LiveRoomState
import router.Router
import com.ralnevan.core.ApmService
import com.core.common.bean.live.VideoRoom
import com.core.common.event.UpdateTrackingEvent
import com.core.common.event.home.EventClosePayDialog
import com.core.common.event.member.NoCoinDialogCloseEvent
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseFragment
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.common.data.bean.AvatarListItem
import com.quararo.common.data.event.MatchStateEvent
import com.live.api.data.event.EventLiveFinish
import com.garsavo.event.EventEnterRoom
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import eventbus.EventSubscribe

import java.io.File
import java.util.ArrayList

import app.session.UserManager

import navigation.DefaultNavigator

import org.greenrobot.eventbus.ThreadMode

import res.ColorRes
import res.StringResIds

/**
 * Serves as the AvatarHost for MatchLivePresenter, which hands anchor avatars back through
 * getAnchorAvatars; the fragment calls disableBack, onDismiss, onCancel and onSelected on the
 * presenter at fixed points and handles navigation, downloads and tracking itself.
 */
class MatchLiveFragment : BaseFragment(true) , AvatarHost {

    companion object {
        private val TAG = MatchLiveFragment::class.java.simpleName
        /**
         * Handler message codes: MATCH_TIME_OUT fires once each time it is armed, while
         * MATCH_WAITING re-posts itself every second to drive the dot animation.
         */
        private const val MATCH_TIME_OUT = 1
        private const val MATCH_WAITING = 2
    }

    /**
     * Set when safeExit got -3 or -2 back from safePopBack; while it is true, onResume tries the
     * exit again.
     */
    private var delayClose = false
    /**
     * Tick count for the dot animation; only its remainder modulo 3 is used.
     */
    private var waitingNum = 0
    private var binding: TitleBarBinding? = null
    private val presenter: MatchLivePresenter = MatchLivePresenter( this)
    /**
     * Id of the running download task; 0 means none, and pauseDown, the time-limit branch and the
     * success and failure callbacks set it back to 0 so a finished task is not paused again.
     */
    private var taskId: Int? = 0
    /**
     * Pending room-entry job on handler, kept so the stop, cancel and onDestroy paths can remove
     * it before it navigates.
     */
    private var toRoomRunnable: ToRoomRunnable? = null
    /**
     * Anchor avatars from the presenter; while this is null, showSvga builds the animation from
     * the current user's avatar alone.
     */
    private var mAvatarList:ArrayList<AvatarListItem>? = null

    /**
     * Entry source; saved into the room ext info in onCreateView, attached to the wait event in
     * stopDuration, and replaced by 2 in getComefrom when null.
     */
    var comefrom:Int? = null

    /**
     * Bound to the main looper, so its messages and the room runnable run on the UI thread, the
     * same thread as the MAIN-mode subscribers.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                MATCH_TIME_OUT -> {
                    //no match ,after 3 mintues
                    ToastUtils.showResToastWithDuration(
                        StringResIds.MATCH_TIMEOUT
                    )

                    Router.navigate("/live/match_service/stop")
                }
                MATCH_WAITING -> {
                    waitingNum++
                    when (waitingNum % 3) {
                        0 -> {
                            binding?.rightText?.setText("...")
                        }
                        1 -> {
                            binding?.rightText?.setText(".")
                        }
                        2 -> {
                            binding?.rightText?.setText("..")
                        }
                    }
                    // Re-arms itself every 1000 ms; the loop ends only when onDestroy removes
                    // MATCH_WAITING.
                    showWaiting(1000)
                }
            }

        }
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Pops this fragment through FragmentBackHelper. A result code of -3 or -2 is treated as a pop
     * that did not go through, so delayClose is set and the exit is retried in onResume.
     */
    private fun safeExit() {
        val code: Int = FragmentBackHelper.safePopBack(this)
        if (code == -3 || code == -2) {
            delayClose = true
            LiveConfig.logger.d(TAG, "onMatchState :: MATCH_STATE_STOP :: but not right, delayClose :: ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events only between those two calls.
        EventBusHelper.register(this)

        EventTracker.trackPageView(getName(), getCnTitle())
        //no match 3mintue， exit waiting page
        handler.sendEmptyMessageDelayed(MATCH_TIME_OUT, 180000)
        // close other payment dialog
        EventBusHelper.post(EventClosePayDialog())
        LiveRoomState.trackMonitor( "page_match", null, null )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation because only onDestroy clears it, so injection,
        // saving the ext info, initView and presenter.onDismiss run once per fragment instance.
        if (binding == null) {
            binding = TitleBarBinding.inflate(inflater)
            Router.inject(this)

            // comefrom is passed as it stands and may still be null here.
            LiveAppUtils.saveRoomExtInfoWithDefaults( 0, comefrom, 0  )
            initView()
            presenter.onDismiss()
        }
        return binding?.root
    }

    private fun initView() {
        initTitleBarView()
        // Shows the first dot state at once; later ticks follow every second from the handler.
        showWaiting(0)
        presenter.disableBack()
    }

    private fun initTitleBarView() {
        with(binding?.titleBar) {
            this?.setBarBackgroundColor(ColorRes.titleBarBackground)
            this?.setBottomDivideWithVisibility(View.GONE)
            // A View keeps only one click listener, so the listener set on leftImg right after
            // this decides what a tap does: it opens the stop-match confirmation.
            this?.let { FragmentBackHelper.setupBackButton(it.leftImg, this@MatchLiveFragment) }
            this?.leftImg?.setOnClickListener { v: View? ->
                showStopMatchDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        context?.let {
            val titleTextColor = ContextCompat.getColor(it, ColorRes.titleText)
            binding?.titleBar?.middleTxt?.setTextColor(titleTextColor)
            binding?.titleBar?.middleTxt?.setTypeface(null, Typeface.BOLD)

            // Moves the title bar down by the status bar height; the margin is only changed when
            // its layout params are ConstraintLayout params.
            val statusBarHeight = ScreenUtils.getStatusBarHeight(it)
            val layoutParams = binding?.titleBar?.layoutParams
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.topMargin = statusBarHeight
                binding?.titleBar?.layoutParams = params
            }
        }
        // System back goes through the same confirmation as the title bar's back button.
        this@MatchLiveFragment.setOnBackListener {
            showStopMatchDialog()
        }
    }


    override fun onResume() {
        super.onResume()
        // Rebuilt on each resume, so the animation starts again when the page comes back to the
        // foreground.
        showSvga()

        // Retries a close that safeExit deferred: first navigate up if the fragment can still take
        // navigation, then pop once more on the next frame through post.
        if (delayClose) {
            if (FragmentBackHelper.isOperationalState(this) && isAdded) {
                DefaultNavigator.navigateUp()
            }
            binding?.root?.post {
                FragmentBackHelper.safePopBack(this)
            }
        }
        LiveConfig.logger.d(TAG, "onResume :: delayClose = $delayClose,  call safePopBack :: ")
    }

    fun showSvga(){
        // Stops the current effect before configuring a new one, because this runs again from both
        // onResume and getAnchorAvatars.
        binding?.svgaImage?.stopEffect()
        binding?.svgaImage?.setmLoops(0)

        // No animation is shown when the current user has no avatar.
        UserManager.getInstance().getCurrentUser().avatar?.let { user->
            val urlArgs = arrayListOf(user)
            // Each list starts with one entry for the current user and gains one entry for each
            // anchor at indexes 0 to 7. With three anchors whose avatars are all set, each ends
            // with 4 entries; an anchor with a null avatar adds to neither list, but its index is
            // still used up.
            val leaveText = arrayListOf( "img_23")
            mAvatarList?.let {
                it.forEachIndexed { index, item ->
                    item.avatar?.let { avatar ->
                        if(index < 8){
                            urlArgs.add(avatar)
                        }
                        when(index){
                            0->{
                                leaveText.add("img_174")
                            }
                            1 -> {
                                leaveText.add("img_175")
                            }
                            2 -> {
                                leaveText.add("img_176")
                            }
                            3 -> {
                                leaveText.add("img_177")
                            }
                            4 -> {
                                leaveText.add("img_178")
                            }
                            5 -> {
                                leaveText.add("img_180")
                            }
                            6 -> {
                                leaveText.add("img_192")
                            }
                            7 -> {
                                leaveText.add("img_193")
                            }
                        }

                    }
                }
            }
            // The keys and the URLs go in as two arrays that were filled in step, so they have the
            // same length.
            binding?.svgaImage?.showEffectTo("match_live.svga", leaveText.toTypedArray(), urlArgs.toTypedArray(), true, null)
        }


    }

    override fun onStart() {
        super.onStart()
        // Wait timing starts on each onStart and is reported in onPause, so each visible stretch
        // of the page produces one wait report.
        startDuration()
    }

    /**
     * Delivered on the main thread. Only the stop state acts here: it pauses any download, drops a
     * pending room entry, then leaves the page.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onMatchState(state: MatchStateEvent) {
        LiveConfig.logger.i(TAG, "onMatchState:: state= " + state.state)
        when (state.state) {
            MatchStateEvent.State.MATCH_STATE_STOP -> {
                pauseDown()
                toRoomRunnable?.let { handler.removeCallbacks(it) }
                if (FragmentBackHelper.isOperationalState(this) && isAdded) {
                    DefaultNavigator.navigateUp()
                }
                // safeExit runs even after navigateUp, so a refused pop is still retried from
                // onResume.
                safeExit()
            }
            else -> {}
        }
    }
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onNoCoinCloseEvent(ev: NoCoinDialogCloseEvent) {
        // Closing the no-coin dialog cancels through the presenter and then leaves the page.
        presenter.onCancel()
        safeExit()
    }

    // show stop match dialog
    private fun showStopMatchDialog() {
        // Only a confirm value of true stops matching; any other value leaves the page as it is.
        val dialog = ConfirmQuitDialog.newInstance(
            message =AppContextHolder.getContext().getString( StringResIds.STOP_MATCH_CONFIRM ),
        ){ confirm ->
            if ( confirm == true ) {
                pauseDown()
                presenter.onCancel()
                toRoomRunnable?.let {
                    handler.removeCallbacks(it)
                }

                safeExit()
            }
        }

        DefaultNavigator.showDialog(dialog)
    }

    /**
     * Whether a room was entered during the current wait; stopDuration reports it as the wait
     * result and startDuration resets it.
     */
    private var isEnterRoom = false

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEvent(ev: EventEnterRoom) {
        LiveRoomState.trackMonitor( "enter_room_match", ev.room.live_id, VideoRoomUtils.findPeerMember( ev.room )?.member_id, ev.comFrom )

        // stop download
        pauseDown()
        // Keeping the room lets the wait event reported in onPause carry its live id and peer id.
        isEnterRoom = true
        room = ev.room
        // Pauses the match service and drops the 180000 ms timeout, so the timeout cannot stop
        // matching while the peer video loads.
        Router.navigate("/live/match_service/pause")
        handler.removeMessages(MATCH_TIME_OUT)

        val targetUrl = VideoRoomUtils.findPeerMember( ev.room )?.video_url
        // With a peer video URL, the room is entered from the download callbacks; without one, the
        // runnable is posted with no delay.
        if (!TextUtils.isEmpty(targetUrl)) {
            downloadVideos(targetUrl, ev.room)
        } else{
            toRoomRunnable = ToRoomRunnable(ev.room, this)
            handler.postDelayed( toRoomRunnable !!, 0 )
        }
    }

    /**
     * Holds a strong reference to the fragment until it runs or is removed. run pops this page,
     * then starts the live room with the VideoRoom under the "videoroom" key.
     */
    class ToRoomRunnable(private val room: VideoRoom?, private val fragment: MatchLiveFragment) :
        Runnable {

        override fun run() {
            DefaultNavigator.navigateUp()
            fragment.safeExit()
            //start live room
            Router.navigateWithArgs("/live/live_service/start",
                "videoroom" to room)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinish(ev: EventLiveFinish) {
        // Re-arms the 180000 ms timeout that onEnterRoomEvent removed. This page posts
        // EventLiveFinish itself when a download fails or runs past its limit.
        LiveConfig.logger.d(TAG, "onLiveRoomFinish::EventBus::EVENT_TAG_FINISH::::")
        //start counting down again
        handler.sendEmptyMessageDelayed(MATCH_TIME_OUT, 180000)
    }

    private fun showWaiting(delay: Long) {
        handler.sendEmptyMessageDelayed(MATCH_WAITING, delay)
    }

    /**
     * Downloads the peer's video into the videos directory and times it with a DownloadEvent. On
     * success it stores the local path on the peer member and enters the room; on failure or when
     * the time limit passes it posts EventLiveFinish.
     */
    private fun downloadVideos(targetUrl: String?, videoRoom: VideoRoom?) {
        if (targetUrl.isNullOrEmpty()) {
            LiveConfig.logger.w(TAG, "downloadVideos :: targetUrl is empty")
            return
        }

        if (videoRoom == null) {
            LiveConfig.logger.w(TAG, "downloadVideos :: videoRoom is null")
            return
        }

        // For "a/b/clip.mp4" the name is "clip.mp4" and the type is "mp4"; a name without a dot
        // gives the whole name back as the type.
        val fileName = getFileName(targetUrl)
        val fileType = getFileType(fileName)
        LiveConfig.logger.i(TAG, "url = $targetUrl , fileName = $fileName, fileType = $fileType")

        // Start time shared by onProgress and onSuccess to work out elapsed seconds.
        val downTime = System.currentTimeMillis()
        startDownDuration()
        DownloadConfig.download(
            targetUrl,
            DownloadConfig.getVideosDir(),
            fileType,
            object : DownloadConfig.DownloadCallback {
                override fun onStart(task: BaseDownloadTask?, url: String?, file: File) {
                    LiveConfig.logger.d(TAG, "downloadVideos :: url = $url , file = ${file?.absolutePath}")
                    this@MatchLiveFragment.taskId = task?.id
                }

                override fun onProgress(
                    task: BaseDownloadTask?,
                    url: String?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    val percent = soFarBytes * 1.0f / totalBytes
                    val duration = (System.currentTimeMillis() - downTime) * 1.0f / 1000
                    val maxSec = videoRoom.download_video_duration ?: 0
                    LiveConfig.logger.d(
                        TAG,
                        "downloadVideos :: onProgress soFarBytes = $soFarBytes, totalBytes= $totalBytes, percent = $percent" +
                            " duration=$duration maxDuration=$maxSec"
                    )

                    // download_video_duration is a limit in seconds, and 0 or null turns it off.
                    // With a limit of 5, a progress call at 5.2 s clears taskId, sets the reason
                    // to timeOut, pauses the task and posts EventLiveFinish.
                    if (maxSec != 0 && duration > maxSec) {
                        this@MatchLiveFragment.taskId = 0
                        endDownReason = "timeOut"
                        task?.pause()
                        EventBusHelper.post(EventLiveFinish())
                    }
                }

                override fun onPaused(
                    task: BaseDownloadTask?,
                    url: String?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    LiveConfig.logger.d( TAG, "downloadVideos :: onPaused :: url = $url, soFarBytes = $soFarBytes, totalBytes = $totalBytes" )
                    // Reports the size as totalBytes divided by 1000 with a "kb" suffix, plus the
                    // task speed; endDownReason holds whatever the pausing path set, stop or
                    // timeOut.
                    stopDownDuration( endDownReason, videoRoom, "${ task?.totalBytes?.let { it * 1.0f / 1000 } }kb", "${ task?.getSpeed() }kbs" )
                }

                override fun onSuccess(task: BaseDownloadTask?, url: String?, file: File) {
                    val duration = (System.currentTimeMillis() - downTime) * 1.0f / 1000
                    LiveConfig.logger.d(TAG, "downloadVideos :: onCompleted : url= $url, file = ${file.absolutePath} downDuration = $duration")

                    this@MatchLiveFragment.taskId = 0
                    endDownReason = "true"
                    stopDownDuration( endDownReason, videoRoom, "${ task?.totalBytes?.let { it * 1.0f / 1000 } }kb", "${ task?.getSpeed() }kbs", "${ duration }s" )
                    // save local url

                    VideoRoomUtils.findPeerMember( videoRoom )?.let {
                        // The local path is written onto the peer member of this VideoRoom, the
                        // same object that is then passed to the live room.
                        it.video_file = file.absolutePath
                    }

                    // start live room, with a 1s delay when the download took at most 1s
                    val time = if (duration > 1) {
                        0L
                    } else {
                        1000L
                    }
                    // A download that took 0.4 s waits 1000 ms before entering the room; one that
                    // took 2.5 s enters at once.
                    toRoomRunnable = ToRoomRunnable(videoRoom, this@MatchLiveFragment)
                    handler.postDelayed( toRoomRunnable !!, time )
                }

                override fun onFailure( task: BaseDownloadTask?, url: String?, code: Int, e: Throwable? ) {
                    LiveConfig.logger.d(TAG, "downloadVideos :: onError :: url = $url, code = $code, err = ${e?.message}" )
                    this@MatchLiveFragment.taskId = 0

                    endDownReason = "false"
                    // A failure reports only the size; speed and duration keep their empty
                    // defaults.
                    stopDownDuration(endDownReason, videoRoom, "${ task?.totalBytes?.let { it * 1.0f / 1000 } }kb")
                    EventBusHelper.post(EventLiveFinish())
                }
            })

    }

    /**
     * Result label for the download report (stop, timeOut, true or false); set just before the
     * report that reads it, and reset to empty inside stopDownDuration.
     */
    private var endDownReason:String = ""
    /**
     * Pauses only when the task id is neither null nor 0, then clears it, so repeated calls from
     * stop, cancel, room entry and onDestroy do nothing after the first.
     */
    private fun pauseDown() {
        taskId?.let {
            if (it != 0) {
                endDownReason = "stop"
                DownloadConfig.pauseTask(it)
                taskId = 0
            }
        }
    }

    private fun getFileName(url: String): String {
        return if (!TextUtils.isEmpty(url)) {
            url.substring(url.lastIndexOf("/") + 1)
        } else {
            ""
        }
    }

    private fun getFileType(url: String): String {
        return if (TextUtils.isEmpty(url)) ""
        else url.substring(url.lastIndexOf(".") + 1)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateTracking(ev: UpdateTrackingEvent) {
        LiveConfig.logger.i(TAG, "updateTracking ::")
        // With the event cleared, the next startDuration creates a new VideoMatchWaitEvent instead
        // of restarting the old one.
        waitDurationEvent = null
    }

    private var waitDurationEvent: VideoMatchWaitEvent? = null
    /**
     * Resets the room result fields, then starts timing; the same event object is reused across
     * starts until updateTracking clears it.
     */
    private fun startDuration() {
        isEnterRoom = false
        room = null
        if ( waitDurationEvent == null ) {
            waitDurationEvent = VideoMatchWaitEvent( "wait_duration", "random_match" )
        }
        waitDurationEvent?.start()
    }

    private var downloadDurationEvent: DownloadEvent? = null
    private fun startDownDuration() {
        if (downloadDurationEvent == null) {
            downloadDurationEvent = DownloadEvent("download_duration")
        }
        downloadDurationEvent?.start()
    }

    private var room:VideoRoom? = null
    /**
     * Reports the wait with its source, whether a room was entered, the peer id and the live id.
     * The event is not cleared here, so each onPause after an onStart reports again.
     */
    private fun stopDuration() {
        waitDurationEvent?.let {
            BaseAnalysisSdk.findService(AnalyticsApi::class.java)
                ?.track(
                    it.setComeFrom(comefrom)
                        .setWaitResult(isEnterRoom)
                        .setTargetUserId(
                            room?.let { r -> VideoRoomUtils.findPeerMember(r)?.id }
                        ).setLiveId(room?.live_id)
                        .finish()
                )
        }
    }

    /**
     * Fills the APM payload map for one download; a null room or a missing peer field becomes an
     * empty string.
     */
    class DownloadTrackBuilder(
        private val room: VideoRoom?,
        private val result: String,
        private val videoSize: String,
        private val speed: String,
        private val duration: String
    ) : (HashMap<String, String>) -> Unit {
        override fun invoke(track: HashMap<String, String>) {
            with(track) {
                put("type", "match_live")
                put("liveId", room?.live_id ?: "")
                put("result", result)
                put("targetUserId",
                    room?.let { VideoRoomUtils.findPeerMember(it)?.member_id } ?: "")
                put("videoUrl",
                    room?.let { VideoRoomUtils.findPeerMember(it)?.video_url } ?: "")
                put("videoSize", videoSize)
                put("speed", speed)
                put("duration", duration)
            }
        }
    }

    /**
     * Clears endDownReason first, since the result already came in as a parameter, then reports to
     * the analytics service and to ApmService. Nothing is reported if startDownDuration never
     * created the event.
     */
    private fun stopDownDuration(result: String, room: VideoRoom?, videoSize: String = "", speed: String = "", duration: String = "") {
        endDownReason = ""
        downloadDurationEvent?.let {
            BaseAnalysisSdk.findService(AnalyticsApi::class.java)
                ?.track(
                    it.setDownloadResult(result)
                        .setLiveId(room?.live_id)
                        .setTargetUserId( if(room!= null)VideoRoomUtils.findPeerMember(room)?.id else null )
                        .finish()
                )
            LiveConfig.logger.i(TAG, "download info :: result = $result, speed = $speed  duration = $duration  videoSize = $videoSize")

            ApmService.getEventService().track("download_video",
                DownloadTrackBuilder(room, result, videoSize, speed, duration))
        }
    }

    /**
     * Presenter callback: stores the list and rebuilds the animation with the new avatars.
     */
    override fun getAnchorAvatars(avatarList: ArrayList<AvatarListItem>) {
        mAvatarList = avatarList
        showSvga()
    }

    /**
     * Used with getName for the page view tracked in onCreate.
     */
    override fun getCnTitle(): String {
        return  "正在匹配页"
    }

    override fun getName(): String {
        return "searching_for_friends_page"
    }

    /**
     * Removes everything the handler and the downloader could still run (both message types, the
     * room runnable and any live download) before dropping the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveRoomState.trackMonitor( "match_destroy", null, null )
        presenter.onSelected( 0 )
        EventBusHelper.unregister(this)
        handler.removeMessages(MATCH_TIME_OUT)
        handler.removeMessages(MATCH_WAITING)
        pauseDown()
        toRoomRunnable?.let { handler.removeCallbacks(it) }
        binding?.unbind()
        binding = null
    }

    fun finish() {

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Only the animation stops with the view; the binding is kept until onDestroy.
        binding?.svgaImage?.stopEffect()
    }

    override fun onPause() {
        super.onPause()
        // Reports the wait duration each time the page leaves the foreground, including when a
        // room is being entered.
        stopDuration()
    }

    override fun getComefrom(): Int {
        return  comefrom ?: 2
    }
}
