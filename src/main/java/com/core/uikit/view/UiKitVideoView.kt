/*
 * Wraps a VideoView with a cover image, loading indicator and play button, and starts as GONE
 * until the caller shows it. setUp records the path, shows the loading indicator and cover, loads
 * the cover from a URL or from a thumbnail of the video, then either starts playback or shows the
 * play button, and registers the player listeners. start sets the path again on each call, so
 * replays after stopPlayback reload the video. The hasVideoPrepared flag is shared by the prepare
 * listener and the thumbnail callback, so a thumbnail that arrives after preparation does not
 * cover the playing video.
 */
package com.core.uikit.view

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnPreparedListener
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import app.image.ImageLoader
import app.media.VideoThumbnailHelper
import app.res.getLog
import text.isNullLiteral
import com.core.uikit.databinding.UiKitVideoViewBinding

/**
 * @description: 视频播放视图
 */
class UiKitVideoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * 视频状态:就绪状态
         */
        private const val ON_PREPARED_STATE = 0

        /**
         * 视频状态:完成状态
         */
        private const val ON_COMPLETION_STATE = 1

        /**
         * 视频状态:失败状态
         */
        private const val ON_ERROR_STATE = 2

        /**
         * 视频信息状态
         */
        private const val ON_INFO_STATE = 3
    }

    // 打印日志的TAG
    private val TAG = UiKitVideoView::class.java.simpleName

    // 视频视图绑定
    private var _binding: UiKitVideoViewBinding? = null
    /**
     * Non-null access to the binding, which init assigns and nothing here clears.
     */
    private val binding get() = _binding!!

    // 视频地址
    private var videoPath: String? = null

    // 设置视频视图回调状态
    private var listener: VideoStateListener? = null
    private var view: View? = null

    // 延迟隐藏封面的mHandler
    private var mHandler: Handler?
    private var hasVideoPrepared = false

    // 构造方法，绑定ViewBinding，将根布局附加到XML布局
    init {
        // Children attach directly to this layout; the whole view is then hidden, and setUp makes
        // only the inner VideoView visible.
        _binding = UiKitVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
        // 初始化隐藏VideoView
        visibility = View.GONE
        // 初始化Handler
        mHandler = Handler()
    }

    /** 视频播放Video的模式 */
    enum class PlayMode {
        /**
         * AUTO_PLAY starts at once and restarts after each completion; NORMAL waits for the play
         * button and brings the cover back when playback ends.
         */
        AUTO_PLAY,
        NORMAL
    }

    /** 视频播放回调状态监听 */
    interface VideoStateListener

    /** 暴露视频播放VideoView */
    val videoView: VideoView get() = binding.videoView

    fun setCustomVideoViewListener(listener: VideoStateListener) {
    }


    /**
     * 初始化视频视图
     */
    fun setUp(videoPath: String, coverUrl: String?, mode: PlayMode) {
        // Returns early when isNullLiteral flags the path, leaving any earlier setup in place.
        if (isNullLiteral(videoPath)) return
        this.videoPath = videoPath
        // Cleared for this setup so a thumbnail that loads before preparation can still be shown.
        hasVideoPrepared = false

        // loading
        binding.loading.show()

        // cover image
        binding.coverImage.visibility = View.VISIBLE
        // An explicit cover URL wins; otherwise a thumbnail is read from the video itself and
        // applied only if it arrives before preparation.
        if (coverUrl != null && !isNullLiteral(coverUrl)) {
            ImageLoader.loadUrl(binding.coverImage, coverUrl)
        } else {
            VideoThumbnailHelper.loadVideoThumbnail(videoPath) { bitmap ->
                if (bitmap != null && !hasVideoPrepared) {
                    // 显示封面图片
                    binding.coverImage.setImageBitmap(bitmap)
                }
            }
        }

        // video player
        binding.videoView.visibility = View.VISIBLE

        // play button
        if (mode == PlayMode.AUTO_PLAY) {
            // In AUTO_PLAY, playback starts here, before the listeners below are registered.
            start()
            binding.loading.show()
        } else {
            binding.playButton.visibility = View.VISIBLE
        }

        // 播放逻辑
        binding.videoView.setOnPreparedListener(OnPreparedListener {
            Log.i(TAG, "onPrepared: ")
            // The cover stays up for 500 ms after preparation before hiding; once destroy has
            // nulled the handler, the safe call schedules nothing.
            mHandler?.postDelayed({
                binding.coverImage.visibility = View.GONE
            }, 500)
            binding.loading.hide()
            binding.playButton.visibility = View.GONE
            hasVideoPrepared = true
        })
        binding.videoView.setOnCompletionListener(OnCompletionListener {
            Log.i(TAG, "onCompletion: ")
            // stopPlayback releases the player, so start() must set the path again; that is how
            // AUTO_PLAY loops.
            binding.videoView.stopPlayback()
            if (mode == PlayMode.AUTO_PLAY) {
                start()
            } else {
                binding.playButton.visibility = View.VISIBLE
                // 播放完成时，显示封面
                binding.coverImage.visibility = View.VISIBLE
            }
        })
        binding.videoView.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int ->
            getLog().d(TAG, "加载失败")
            // Returning false leaves the error to VideoView's default handling.
            false
        }
        binding.videoView.setOnInfoListener { _, what, extra ->
            Log.i(TAG, "onInfo:  what ::$what   extra::  $extra")
            // Any info event hides the cover at once, buffering included, without waiting for the
            // 500 ms delay.
            binding.coverImage.visibility = View.GONE
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ->                     // 视频开始渲染
                    binding.loading.hide()
                MediaPlayer.MEDIA_INFO_BUFFERING_START ->                     // 开始缓冲
                    binding.loading.show()
            }
            // False marks the info event as not consumed.
            false
        }
        binding.playButton.setOnClickListener { v: View? ->
            binding.loading.show()
            // Stopping before starting reloads the video from its path, so the button always plays
            // from the beginning.
            stop()
            start()
        }
    }

    fun start() {
        // Guards calls made before setUp has stored a usable path.
        if (isNullLiteral(videoPath)) {
            getLog().d(TAG, "加载失败")
            return
        }
        binding.videoView.setVideoPath(videoPath)
        binding.videoView.start()
    }

    fun stop() {
        binding.videoView.stopPlayback()
    }

    /**
     * 停止播放并释放Handler
     */
    fun destroy() {
        // Later prepare callbacks skip the cover-hide post, but a hide task already posted is not
        // removed.
        mHandler = null;
        binding.videoView.stopPlayback()
    }
}
