/*
 * Shows a guest's video tile in a live room. For a member whose isVideo() is true and who is not
 * the signed-in user, it plays a recorded clip in an ExoPlayer instead of handing the call to the
 * base class. refreshVideo picks the path. playRecordedVideo builds the player, attaches a state
 * listener and a progress listener, then starts playback. releaseVideo tears all of this down. The
 * outcome reaches the caller through callback as "play_error" or "play_end". The fields mPlayer,
 * videoListener and isPlaying are shared by these methods, so a tile must be released before it
 * can start another clip.
 */
package com.live.api.view

import app.session.UserManager
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.ralnevan.core.ApmService
import com.core.common.bean.member.Member
import com.core.rtc.service.IRtcService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import android.widget.ImageView
import com.core.uikit.view.UiKitLoadingView
import com.live.api.R
import com.live.api.databinding.LiveViewLoveVideoGuestBinding
import app.image.ImageLoader
import logging.AppLogger
import player.ExoPlayerUtil

class LoveVideoGuestView : VideoBaseView {
    /**
     * Inflated in init by both constructors; every use goes through ?. so a missing binding turns
     * calls into no-ops.
     */
    private var binding: LiveViewLoveVideoGuestBinding? = null

    private val mHandler = Handler()

    private var mPlayer: SimpleExoPlayer? = null
    private var videoListener: Player.Listener? = null
    /**
     * Set only after playback has been started. It stops refreshVideo and playRecordedVideo from starting
     * a second player for the same tile.
     */
    private var isPlaying = false
    private var currentMember: Member? = null
    /**
     * The member from the latest refreshVideo call; isMine compares it with currentMember.
     */
    private var member: Member? = null
    private var isRequestFreeAddFriend = 0

    /**
     * Holds liveMember.isVideo() from the latest refreshVideo call and chooses recorded playback
     * over the base-class path.
     */
    private var isWhiteList = true

    /**
     * Replaced on every refreshVideo call; it receives "play_error" or "play_end".
     */
    internal var callback: ((String) -> Unit)? = null

    companion object {
        private val TAG = LoveVideoGuestView::class.java.simpleName
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun destroy() {
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun init(context: Context) {
        binding = LiveViewLoveVideoGuestBinding.inflate(LayoutInflater.from(context), this, true)
        // Read once, at inflate time, and used by isMine.
        currentMember = UserManager.getInstance().getCurrentMember()
    }

    private fun isMine(): Boolean {
        // If both ids are null, or both members are null, this is true, so the tile takes the
        // base-class path.
        return currentMember?.id == member?.id
    }

    private fun playRecordedVideo(member: Member) {
        // Returns without doing anything when the binding's playerView is not a PlayerView.
        val playerView = binding?.playerView as? PlayerView ?: return
        if (isPlaying) {
            return
        }
        // The player obtained here is the one that releaseVideo later detaches and releases.
        mPlayer = ExoPlayerUtil.getInstance(playerView.context)

        // video_file wins when it is non-empty; otherwise video_url is used, even if it is null or
        // empty.
        val url = if (!member.video_file.isNullOrEmpty()) {
            AppLogger.getLogger().d(TAG, "playRecordedVideo :: load from video_file = ${member.video_file}")
            member.video_file
        } else {
            AppLogger.getLogger().d(TAG, "playRecordedVideo :: load from video_url = ${member.video_url}")
            member.video_url
        }
        videoListener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // The player is released before the callback runs, which clears isPlaying, so the
                // callback can start playback again.
                releaseVideo()
                callback?.invoke("play_error")
                when ((error as? ExoPlaybackException)?.type) {
                    ExoPlaybackException.TYPE_RENDERER -> {
                        AppLogger.getLogger().d(TAG, "render error")
                    }
                    ExoPlaybackException.TYPE_SOURCE -> {
                        AppLogger.getLogger().d(TAG, "load source error")
                    }
                    ExoPlaybackException.TYPE_UNEXPECTED -> {
                        AppLogger.getLogger().d(TAG, "unexpected error")
                    }
                }
                // The tracked videoUrl is the source that failed, video_file or video_url.
                ApmService.getEventService().track("play_video_error") {
                    this["type"] = "live"
                    this["targetUserId"] = member.id ?: ""
                    this["videoUrl"] = url ?: ""
                    this["errorType"] = "${(error as? ExoPlaybackException)?.type}"
                    this["errorMessage"] = error.message ?: ""
                }
            }


            override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                super.onPlayerStateChanged(playWhenReady, state)
                when (state) {
                    Player.STATE_IDLE -> { //1 没媒体可以播,比如prepare没调
                        AppLogger.getLogger().d(TAG, "on Play idle:: ")
                    }
                    Player.STATE_BUFFERING -> {//2 正在缓冲
                        AppLogger.getLogger().d(TAG, "on Play buffering:: ")
                    }
                    Player.STATE_READY -> {//3 准备好当前位置上可以立即播
                        // Hides the background image and text once the first frame can show.
                        hideLiveBg()
                        AppLogger.getLogger().d(TAG, "on Play ready:: curPos = ${mPlayer?.currentPosition}, total = ${mPlayer?.duration}")

                    }
                    Player.STATE_ENDED -> {//4 播完了...
                        AppLogger.getLogger().d(TAG, "on Play end:: ")
                        // Releases the player before reporting, as in the error path.
                        releaseVideo()
                        callback?.invoke("play_end")
                    }
                    else -> {

                    }
                }
            }
        }
        videoListener?.let { mPlayer?.addListener(it) }

        mPlayer?.let {
            ExoPlayerUtil.addProgressListener(it, 300) { percent, curPos, total ->
                AppLogger.getLogger().d(TAG, "percent = $percent, curPos = $curPos, total = $total")
                // This applies only when sex is not 1. With total 15000 ms, a tick at curPos 14100
                // is past 14000, so playback stops about 1 s early and reports "play_end".
                if (member.sex != 1 && curPos > (total - 1000)) {
                    AppLogger.getLogger().d(TAG, "白名单男用户提前1s结束播放")
                    releaseVideo()
                    callback?.invoke("play_end")
                    return@addProgressListener true
                }
                return@addProgressListener false
            }
        }

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        ExoPlayerUtil.play(playerView, playerView.context, mPlayer, url)


        // This seek happens after play. Together with the early stop above, a 15 s clip shows only
        // from 1 s to about 14 s.
        if (member.sex != 1) {
            mPlayer?.seekTo(1000)
            AppLogger.getLogger().d(TAG, "白名单男用户1s后开始播")
        }
        isPlaying = true
    }


    /**
     * Each step is null-checked, so calling this with no player is harmless. The listener is
     * removed first so the released player no longer reports to this view. Clearing isPlaying lets
     * the next refreshVideo start a new clip.
     */
    internal fun releaseVideo() {
        videoListener?.let {
            mPlayer?.removeListener(it)
        }
        binding?.playerView?.let {
            ExoPlayerUtil.detachPlayer(it, mPlayer)
        }
        mPlayer?.let {
            ExoPlayerUtil.releasePlayer(it)
        }
        mPlayer = null
        isPlaying = false

    }

    private fun resetBackgroundMask() {
        binding?.maskView?.apply {
            if (cdnMode) {
                liveMember
            }
            setBackgroundResource(R.drawable.live_mi_shape_transparent_bg)
        }
    }

    /**
     * Releases the recorded player as well as the base-class video views.
     */
    override fun clearVideoViews() {
        super.clearVideoViews()
        resetBackgroundMask()
        releaseVideo()
    }

    override fun getVideoLayout(): LinearLayout? {
        return binding?.videoLayout as? LinearLayout
    }

    override fun hideLiveBg() {
        binding?.liveBgImage?.visibility = View.GONE
        binding?.liveBgText?.visibility = View.GONE
    }

    override fun hideLoading() {
        binding?.loadingView?.visibility = View.GONE
        resetBackgroundMask()
    }


    /**
     * Only clears the handler queue; the player is released only through releaseVideo or
     * clearVideoViews.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isRequestFreeAddFriend = 0
        destroy()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        AppLogger.getLogger().i(TAG, "onInterceptTouchEvent = $ev")
        // Returning true takes every touch event, so no child view, the player included, receives
        // touches.
        return true
    }


    /**
     * Example: a member with isVideo() true who is not the current user and no clip playing gets a
     * visible playerView. If the channel is joined, playback starts and loading is hidden. If not,
     * nothing plays until a later call sees channelJoined. A member with isVideo() false, or the
     * current user, goes to super.refreshVideo.
     */
    override fun refreshVideo(
        isRefresh: Boolean,
        liveMember: Member,
        agoraManager: IRtcService,
        str: String?, callback: ((String) -> Unit)?
    ) {
        resetBackgroundMask()
        this.member = liveMember
        this.callback = callback

        isWhiteList = liveMember.isVideo()

        if (isWhiteList) {
            if (isMine()) {
                super.refreshVideo(isRefresh, liveMember, agoraManager, str, callback)
            } else if (!isPlaying) {
                if (binding?.playerView?.isVisible != true) {
                    binding?.playerView?.isVisible = true
                }
                if (agoraManager.channelJoined) {
                    AppLogger.getLogger().i(TAG, "onJoinChannelSuccess playvideo is ${System.currentTimeMillis()}")
                    playRecordedVideo(liveMember)
                    setTextLoadingView(View.GONE)
                }
            }
        } else {
            super.refreshVideo(isRefresh, liveMember, agoraManager, str, callback)
        }
    }


    override fun setTextLoadingView(visibility: Int) {
        binding?.loadingView?.visibility = visibility
    }

    override fun showLiveBg(backgroundUrl: String?, backgroundText: String?) {
        binding?.liveBgImage?.visibility = View.VISIBLE
        if (!backgroundUrl.isNullOrEmpty()) {
            ImageLoader.load(
                binding?.liveBgImage as? ImageView,
                backgroundUrl,
                R.drawable.common_blur_avatar_bg
            )
        }
        if (!backgroundText.isNullOrEmpty()) {
            binding?.liveBgText?.text = backgroundText
            binding?.liveBgText?.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        binding?.loadingView?.apply {
            visibility = View.VISIBLE
            (this as? UiKitLoadingView)?.show()
        }
    }
}
