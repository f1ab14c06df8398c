/*
 * Wraps an Android VideoView in a RelativeLayout inflated from a data-binding layout that also
 * holds a cover image, an avatar placeholder and a loading indicator. setUp must run first: it
 * stores the path, fills the placeholder, and either plays at once or shows the cover, then
 * installs the prepared, completion, error, info and cover-click handlers. start() picks URI or
 * file-path loading from the stored path, and stop(), pause() and resume() act directly on the
 * VideoView. A single-thread scheduled executor is created on each prepare and is shut down on
 * completion, on error, or when destroy() is called.
 */
package com.member.common.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.member.common.databinding.VideoViewBinding
import app.image.ImageLoader
import app.media.VideoThumbnailHelper
import app.member.Layout
import app.member.MemberCommonModule
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class CustomVideoView : RelativeLayout {
    /**
     * Replaced on every prepare; shutDownService shuts it down and sets it back to null.
     */
    var scheduleAtFixedRate: ScheduledExecutorService? = null
    private val TAG = CustomVideoView::class.java.simpleName
    /**
     * Decides whether the cover image reappears in NORMAL mode and after completion.
     */
    private var showPlayBtn = true
    /**
     * Set to null in destroy, so no further delayed avatar hides are posted after that.
     */
    private var mHandler: Handler? = null
    private var binding: VideoViewBinding? = null
    private var progresser: CustomVideoViewProgresser? = null
    private var listener: CustomVideoViewListener? = null
    private var videoPath: String? = null
    private var hasVideoPrepared = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {

        // Attaches to this layout, so the inflated views become its children.
        binding = DataBindingUtil.inflate<VideoViewBinding>(LayoutInflater.from(context), Layout.custom_video_view, this, true)

        // The whole view stays hidden until a caller shows it, because setUp only changes the
        // visibility of child views.
        visibility = View.GONE
        // The no-argument Handler binds to the looper of the thread that builds this view.
        mHandler = Handler()
    }

    /**
     * Calling this again does nothing once the field has been set to null.
     */
    private fun shutDownService() {
        if (scheduleAtFixedRate != null) {
            if (!scheduleAtFixedRate!!.isShutdown ||
                !scheduleAtFixedRate!!.isTerminated
            ) {
                scheduleAtFixedRate!!.shutdownNow()
                scheduleAtFixedRate = null
            }
        }
    }

    fun destroy() {
        mHandler = null
        // Playback is stopped before the executor is released.
        binding?.videoView?.stopPlayback()
        shutDownService()
    }

    fun pause() {
        binding?.videoView?.pause()
    }

    fun resume() {
        binding?.videoView?.start()
    }

    /**
     * Returns this so calls can be chained, and applies the cover visibility at once.
     */
    fun setCanShowPlayBtn(showPlayBtn: Boolean): CustomVideoView {
        this.showPlayBtn = showPlayBtn
        binding?.coverImage?.visibility = if (showPlayBtn) View.VISIBLE else View.GONE
        return this
    }

    fun setCustomVideoViewListener(listener: CustomVideoViewListener) {
    }

    fun setCustomVideoViewProgresser(listener: CustomVideoViewProgresser) {
    }

    /**
     * 设置包括视频的download地址和图片背景的URL地址
     */
    fun setUp(videoPath: String, imageUrl: String?, mode: PlayMode) {
        // An empty path returns before anything else runs, which leaves the earlier path and
        // handlers in place.
        if (TextUtils.isEmpty(videoPath)) {
            return
        }
        this.videoPath = videoPath
        binding?.loading?.hide()

        binding?.avatar?.visibility = View.VISIBLE

        // A non-empty imageUrl is loaded into the avatar; otherwise a frame taken from the video
        // is used, but only when one is returned.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageUrl(binding?.avatar, imageUrl)
        } else {
            VideoThumbnailHelper.loadVideoThumbnail(videoPath) { videoThumbnail ->
                if (videoThumbnail != null) {
                    binding?.avatar?.setImageBitmap(videoThumbnail)
                }
            }
        }

        binding?.videoView?.visibility = View.VISIBLE
        // In AUTO_PLAY mode playback starts before the listeners below are attached.
        if (PlayMode.AUTO_PLAY == mode) {
            start()
        } else {
            if (showPlayBtn) {
                binding?.coverImage?.visibility = View.VISIBLE
            }
        }

        binding?.videoView?.setOnPreparedListener { mp: MediaPlayer? ->
            Log.i(TAG, "onPrepared: ")
            // The avatar stays over the video for 500 ms after preparing before it is hidden.
            mHandler?.postDelayed({ binding?.avatar?.visibility = View.GONE }, 500)
            binding?.loading?.hide()
            binding?.coverImage?.visibility = View.GONE
            hasVideoPrepared = true
            // The previous executor is stopped before a new one replaces it, so a second prepare
            // does not leave two running.
            shutDownService()
            scheduleAtFixedRate = Executors.newSingleThreadScheduledExecutor()
            scheduleAtFixedRate?.scheduleAtFixedRate(
                {
                    binding?.videoView?.post {
                    }
                },
                1,
                1,
                TimeUnit.SECONDS
            )
        }

        // In AUTO_PLAY mode the video is reopened and replayed, which makes it loop; otherwise the
        // cover (when allowed) and the avatar are shown again.
        binding?.videoView?.setOnCompletionListener { mp: MediaPlayer? ->

            Log.i(TAG, "onCompletion: ")

            // 播放完成了停止播放掉
            binding?.videoView?.stopPlayback()
            // 如果允许循环播放，循环播放
            if (PlayMode.AUTO_PLAY == mode) {
                start()
            } else {
                if (showPlayBtn) {
                    binding?.coverImage?.visibility = View.VISIBLE
                }
                binding?.avatar?.visibility = View.VISIBLE
            }

            // 播放完毕计时器停止
            shutDownService()
        }

        // Returning false leaves the error unhandled here, so VideoView goes on with its own
        // default error handling.
        binding?.videoView?.setOnErrorListener { mp, what, extra ->
            MemberCommonModule.instance.logger.error(TAG, "加载失败")
            shutDownService()
            false
        }

        // Any info event hides the avatar, while buffering events show or hide the loading
        // indicator.
        binding?.videoView?.setOnInfoListener { mp, what, extra ->
            Log.i(TAG, "onInfo:  what ::" + what + "   extra::  " + extra)
            binding?.avatar?.visibility = View.GONE
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    binding?.loading?.hide()
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    binding?.loading?.show()
                }
                else -> {
                }
            }
            false
        }

        // Tapping the cover shows loading, then stops and restarts, which reopens the source from
        // the start.
        binding?.coverImage?.setOnClickListener {
            binding?.loading?.show()
            stop()
            start()
        }
    }

    companion object {
        private val ON_PREPARED_STATE = 0
        private val ON_COMPLETION_STATE = 1
        private val ON_ERROR_STATE = 2
        private val ON_INFO_STATE = 3
    }

    interface CustomVideoViewListener

    interface CustomVideoViewProgresser

    fun start() {
        if (TextUtils.isEmpty(videoPath)) {
            MemberCommonModule.instance.logger.error(TAG, "加载失败")
            return
        }
        val isHttp = videoPath?.lowercase(Locale.getDefault())?.startsWith("http") == true
        val isHttps = videoPath?.lowercase(Locale.getDefault())?.startsWith("https") == true
        if (isHttp || isHttps) {
            binding?.videoView?.setVideoURI(Uri.parse(videoPath))
        } else {
            binding?.videoView?.setVideoPath(videoPath)
        }
        binding?.videoView?.start()
    }

    fun stop() {
        binding?.videoView?.stopPlayback()
    }

    /**
     * Chooses between immediate, looping playback and playback started by tapping the cover.
     */
    enum class PlayMode {
        /**
         * AUTO_PLAY 自动播放
         * NORMAL 需要点击封面自触发
         */
        AUTO_PLAY,
        NORMAL
    }
}
