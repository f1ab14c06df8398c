/*
 * Shows a quick-match screen with a looping avatar video and a random count, and runs the match
 * loop. Tapping match requests permissions, then starts a 5-second timer whose
 * QuickMatchTimerObserver calls LiveRepository until an EventEnterRoom arrives over the event bus.
 * cancelQuickMatch disposes that timer and restores the button. On entering a room, the peer's
 * video is downloaded first if it has a URL, then the room opens via Router. The view listens on
 * the event bus only while attached, and skipping or a 500100 reply calls release.
 */
package com.zaldanor.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analysis.BaseAnalysisSdk
import app.analytics.AnalyticsApi
import app.analytics.ChatLinkWaitEvent
import binding.QuickMatchBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import com.ixlazo.R
import com.core.common.bean.live.VideoRoom
import com.core.common.event.home.EventRefreshFemaleList
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.effect.mp4.VideoResReceiver as VideoSource
import com.liulishuo.filedownloader.BaseDownloadTask
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.live.api.data.event.EventLiveFinish
import com.garsavo.event.EventEnterRoom
import io.reactivex.disposables.Disposable
import app.event.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
import app.live.DownloadConfig
import app.live.LiveAppUtils
import logging.AppLogger
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.room.VideoRoomUtils
import router.Router
import app.analytics.EventTracker
import app.session.UserManager
import io.reactivex.Observable

class QuickMatchView : ConstraintLayout {

    companion object {
        const val TAG = "QuickMatchView"
    }

    /**
     * Inflated once in initView; every access goes through ?. so a missing binding just skips the
     * call.
     */
    private var mBinding: QuickMatchBinding? = null
    /**
     * Set by QuickMatchTimerObserver.onSubscribe and null while no timer runs; cancelQuickMatch
     * disposes it.
     */
    var matchDisposable: Disposable? = null
    /**
     * Raised by MatchResultCallback per reply, sent with the next request, and reset to 0 by
     * cancelQuickMatch.
     */
    var matchCount = 0
    /**
     * Created on each match tap, then finished and tracked by stopLinkDuration when a room is
     * entered.
     */
    private var linkDurationEventMil: ChatLinkWaitEvent? = null
    /**
     * Set true by SkipConfirmCallback once the view is hidden and released.
     */
    var isSkip = false
    /**
     * Holds the running download's task id from onStart, and 0 after success or failure.
     */
    private var taskId: Int? = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView()
    }

    /**
     * Every constructor calls this; inflating with attachToParent true places the layout inside
     * this view before the avatar and count are set.
     */
    private fun initView() {
        mBinding = QuickMatchBinding.inflate(LayoutInflater.from(context), this, true)
        resetQuickMatch()
        setOnClickListener {
            // 避免穿透事件;
        }
        mBinding?.btnSkip?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Skipping goes through a confirm dialog; SkipConfirmCallback acts only on a
                // confirmed choice.
                DefaultNavigator.show(
                    ConfirmQuitDialog.newInstance(
                        content = AppContextHolder.getContext().getString(R.string.main_skip_tips),
                        callback = SkipConfirmCallback(this@QuickMatchView)
                    )
                )
                // 埋点上报;
                EventTracker.trackAppClick("random_match_page","随机匹配页","skip","跳过");
            }
        })

        mBinding?.btnMatch?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                // Wait timing starts at the tap, before the permission result, so it also covers
                // the permission prompt.
                startQuickMatch()
                EventTracker.trackAppClick("random_match_page","随机匹配页","random_match","随机匹配")
                startLinkDuration()

            }
        })
    }

    private fun startLinkDuration() {
        linkDurationEventMil = ChatLinkWaitEvent("link_duration", "quick_match", "start_to_link")
        linkDurationEventMil?.start()
    }

    private fun startQuickMatch() {
        // Request code 24; the button and timer change only when all permissions are granted, so a
        // denial leaves the button enabled.
        PermissionHelper.requestPermission(
            LiveAppUtils.getCurrentActivity(),
            PermissionLists.getAllPermissions(), 24
        ) { allGranted, deniedList ->
            if (allGranted){
                mBinding?.btnMatch?.text = AppContextHolder.getContext().getString(R.string.main_matching)
                mBinding?.btnMatch?.setEnabled(false)
                // Emits 0, 1, 2, … with no initial delay and a 5 s period, so requests go out at 0
                // s, 5 s, 10 s and on; observeOn keeps onTick on the main thread.
                Observable.intervalRange(0L, Long.MAX_VALUE, 0L, 5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(QuickMatchTimerObserver(this@QuickMatchView))
            }
        }
    }

    /**
     * Works with or without a running timer, since the disposable is null-checked.
     */
    fun cancelQuickMatch() {
        matchDisposable?.dispose();
        matchDisposable = null;
        matchCount = 0;
        mBinding?.btnMatch?.text = AppContextHolder.getContext().getString(R.string.main_start_matching)
        mBinding?.btnMatch?.setEnabled(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this);
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer on detach so ticks no longer reach a view that left the window.
        cancelQuickMatch()
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomEnter(event: EventEnterRoom) {
        // A GONE view, for example after skip or release, ignores room events.
        if (visibility == View.GONE) {
            return;
        }

        this.cancelQuickMatch();
        // A non-empty peer video URL means download first and navigate on success; otherwise
        // navigate at once.
        val member = VideoRoomUtils.findPeerMember(event.room)
        val videoUrl = member?.video_url
        // 下载url地址 + 路由跳转;
        if (!TextUtils.isEmpty(videoUrl)) {
            downloadVideos(videoUrl, event.room)
        } else {
            Router.navigate("/live/live_service/start", "videoroom" to event.room)
        }

        // 当前聊天对象的id;
        val userId = VideoRoomUtils.findPeerMember(event.room)?.id ?: ""
        // Closes the wait timing with the peer id, or "" when no peer is found.
        this.stopLinkDuration(userId);
    }

    private fun downloadVideos(targetUrl: String?, videoRoom: VideoRoom?) {
        if (TextUtils.isEmpty(targetUrl)) {
            AppLogger.getLogger().warn(TAG, "downloadVideos :: targetUrl is empty");
            return;
        }
        if (videoRoom == null) {
            AppLogger.getLogger().warn(TAG, "downloadVideos :: videoRoom is null");
            return;
        }
        val fileName = getFileName(targetUrl);
        val fileType = getFileType(fileName);
        AppLogger.getLogger().debug(TAG, "url = $targetUrl , fileName = $fileName, fileType = ${fileType}");
        val startTime = System.currentTimeMillis();
        DownloadConfig
            .download(targetUrl, DownloadConfig.getVideosDir(), fileType, object : DownloadConfig.DownloadCallback {
                override fun onSuccess(task: BaseDownloadTask?, url: String?, file: File) {
                    val endTime = System.currentTimeMillis();
                    // Elapsed seconds as a float; 2500 ms gives 2.5.
                    val downDuration = (endTime - startTime) * 1.0f / 1000;
                    AppLogger.getLogger().info(
                        TAG, "downloadVideos :: onCompleted : url= $url" +
                            ", file = ${file.absolutePath}" + " downDuration = $downDuration"
                    )

                    taskId = 0;
                    val targetMember = VideoRoomUtils.findPeerMember(videoRoom);
                    // Stores the local path on the peer member before navigating, so the room
                    // carries the downloaded file.
                    targetMember?.video_file = file.absolutePath
                    Router.navigate("/live/live_service/start", "videoroom" to videoRoom)
                }

                override fun onStart(task: BaseDownloadTask?, url: String?, file: File) {
                    AppLogger.getLogger().info(
                        TAG, "downloadVideos :: url = $url" +
                            " , file = ${file?.absolutePath}"
                    )

                    taskId = task?.id;
                }

                override fun onFailure(task: BaseDownloadTask?, url: String?, code: Int, err: Throwable?) {
                    AppLogger.getLogger().info(
                        TAG, "downloadVideos :: onError :: url = $url, code = $code, err = ${err?.message}"
                    )
                    taskId = 0;

                    // 结束页
                    EventBusHelper.post(EventLiveFinish());
                }

                override fun onProgress(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun onPaused(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int) {
                    AppLogger.getLogger().info(
                        TAG,
                        "downloadVideos :: onPaused :: url = $url, soFarBytes = $soFarBytes, totalBytes = $totalBytes"
                    )
                }

            })
    }

    /**
     * With no "/", lastIndexOf gives -1 and the whole string is returned.
     */
    private fun getFileName(url: String?): String {
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        val lastIndex = url.lastIndexOf("/");
        val fileName = url.substring(lastIndex + 1);
        return fileName;
    }

    /**
     * Given a file name; with no "." the whole name is returned, so "clip" yields "clip".
     */
    private fun getFileType(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        val lastIndex = url!!.lastIndexOf(".");
        val fileType = url.substring(lastIndex + 1);
        return fileType;
    }

    /**
     * Stops the avatar video, cancels matching, clears the session user and posts
     * EventRefreshFemaleList.
     */
    fun release() {
        mBinding?.videoAvatar?.release();
        cancelQuickMatch()
        UserManager.setUser(null)
        EventBusHelper.post(EventRefreshFemaleList())
    }

    @SuppressLint("SetTextI18n")
    fun resetQuickMatch() {
        // PH and IN have their own assets; any other nation, null included, uses the vn asset.
        val nation = UserManager.getSession().getUser().nation
        val res = when (nation) {
            "PH" -> "quick_match_avatar_ph.mp4"
            "IN" -> "quick_match_avatar_in.mp4"
            else -> "quick_match_avatar_vn.mp4"
        }
        mBinding?.videoAvatar?.setDataRes(
            VideoSource.VideoRes(
                assetsName = res,
                loop = true,
                volume = 0f
            )
        )
        // nextInt(3000) gives 0 to 2999, so the shown number runs from 2000 to 4999.
        mBinding?.tvMatchNum?.setText((Random().nextInt(3000) + 2000).toString())
    }

    /**
     * Does nothing unless a match tap started timing; the event is tagged with come-from 24 and
     * the peer id.
     */
    private fun stopLinkDuration(userId: String) {
        val link = linkDurationEventMil
        link?.let {
            val analytics = BaseAnalysisSdk.findService(
                AnalyticsApi::class.java
            )
            analytics?.track(it.setComeFrom(24).setTargetUserId(userId).finish())
        }
    }

}
