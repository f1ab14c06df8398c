/*
 * Hosts RTC video in a FrameLayout whose inflated binding provides a textureView for local
 * preview, an overlay for a remote view and a container for a decorator. Requests to switchMode go
 * through runInQueue, which caches them until bindRtcService stores the service and
 * startEventQueue creates a main-looper Handler inside View.post; the cached requests are then
 * replayed in arrival order. PULL hands the uid and channel to StartPullTask on a background
 * thread, and that task later attaches the remote TextureView into the overlay. reset clears the
 * surfaces and pending work, and recycle, which runs on detach, also discards the cache and the
 * handler.
 */
package com.core.rtc.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.resources.RtcLogHolder
import app.video.VideoPlayerBinding
import com.core.rtc.service.IRtcService
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import taskqueue.MainThread

class RtcVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val _binding: VideoPlayerBinding
    internal val binding get() = checkNotNull(_binding)

    internal val TAG = RtcVideoView::class.java.simpleName

    internal var mRtcService: IRtcService? = null
    private var mDecoratorView: AbstractDecoratorView? = null
    /**
     * Starts as CDN with an empty mUid, so a switchMode(CDN) made before any other call counts as
     * unchanged and is ignored.
     */
    private var mRtcMode: RtcMode = RtcMode.CDN
    private var mUid: String = ""
    private val queueLock = ReentrantLock()
    /**
     * Set to null by recycle. After that, events are dropped while mHandler is null and are posted
     * directly once startEventQueue recreates the handler.
     */
    private var mCachedQueue: ArrayList<Runnable>? = arrayListOf()
    private var mHandler: Handler? = null

    init {
        _binding = VideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun startEventQueue(): Boolean {
        return post {
            synchronized(queueLock) { mHandler = Handler(Looper.getMainLooper()) }
            if (mCachedQueue?.isNotEmpty() == true) {
                RtcLogHolder.logger.info(
                    TAG, "startEventQueue :: " + "cached event = " + mCachedQueue?.size
                )
                synchronized(queueLock) {
                    mCachedQueue?.forEach { mHandler?.post(it) }
                    (mCachedQueue)?.clear()
                }
            } else {
                RtcLogHolder.logger.info(TAG, "startEventQueue :: no cached event")
            }
        }
    }

    // Events arriving before a handler exists are cached and replayed once the queue starts.
    private fun runInQueue(runnable: Runnable) {
        // Checked under the lock; while cached events still wait for replay, new ones join the
        // cache so their order is kept.
        synchronized(queueLock) {
            if (mHandler == null || mCachedQueue?.isNotEmpty() == true) {
                (mCachedQueue)?.add(runnable)
            } else {
                mHandler?.post(runnable)
            }
        }
    }

    private fun startPreview() {
        RtcLogHolder.logger.info(TAG, "startCamera ::")
        binding.textureView.visibility = VISIBLE
    }

    /**
     * mUid is set at once, but the remote view arrives only after StartPullTask resolves the id
     * and posts back to the UI thread.
     */
    private fun startPull(uid: String, channelId: String) {
        mUid = uid
        binding.overlay.visibility = VISIBLE
        MainThread.runInBackground(StartPullTask(uid, this, channelId))
    }

    fun bindRtcService(service: IRtcService) {
        RtcLogHolder.logger.info(TAG, "bindRtcService ::")
        // The service is stored before the queue starts, so replayed PULL events find it through
        // mRtcService.
        mRtcService = service
        startEventQueue()
    }

    fun getUid(): String = mUid

    override fun onDetachedFromWindow() {
        recycle()
        super.onDetachedFromWindow()
    }

    /**
     * After recycle, switchMode calls are lost until bindRtcService restarts the queue.
     */
    fun recycle() {
        RtcLogHolder.logger.info(TAG, "recycle ::")
        reset()
        mCachedQueue = null
        mHandler = null
        mUid = ""
    }

    /**
     * Keeps mRtcMode and mUid, so a later switchMode with the same mode and uid is still ignored.
     */
    fun reset() {
        RtcLogHolder.logger.info(TAG, "reset ::")
        binding.overlay.visibility = GONE
        binding.textureView.visibility = GONE
        mCachedQueue?.clear()
        mHandler?.removeCallbacksAndMessages(null)
        binding.overlay.removeAllViews()
    }

    fun setDecoratorView(view: AbstractDecoratorView) {
        RtcLogHolder.logger.info(TAG, "setDecoratorView ::")
        mDecoratorView = view
        mDecoratorView?.bind(this)
        binding.container.removeAllViews()
        binding.container.addView(mDecoratorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setUid(uid: String?) {
        mUid = uid ?: ""
    }

    fun switchMode(mode: RtcMode) {
        switchMode(mode, "", "")
    }

    fun switchMode(mode: RtcMode, uid: String, channelId: String) {
        runInQueue {
            // channelId is not compared, so a PULL with the same uid but a different channel is
            // ignored.
            if (mode == mRtcMode && uid == mUid) {
                RtcLogHolder.logger.info(
                    TAG, "switchMode :: mode = $mode, uid = $uid, unchanged, ignored"
                )
                return@runInQueue
            }
            RtcLogHolder.logger.info(TAG, "switchMode :: mode = $mode, uid = $uid")
            binding.overlay.visibility = GONE
            binding.textureView.visibility = GONE
            binding.overlay.removeAllViews()
            when (mode) {
                RtcMode.PUSH -> {
                    startPreview()
                }

                RtcMode.PULL -> {
                    if (!uid.isBlank() && !channelId.isBlank()) startPull(
                        uid, channelId
                    )
                    else RtcLogHolder.logger.error(
                        TAG, "switchMode :: mode = PULL, uid is empty or channelId is empty"
                    )
                }

                else -> {}
            }
            // Recorded even when PULL is refused for a blank uid or channelId; in that case mUid
            // keeps its old value.
            mRtcMode = mode
        }
    }

    enum class RtcMode {
        PUSH,
        PULL,
        CDN
    }

    /**
     * Holds its RtcVideoView through a weak reference, so getRtcView returns null before bind or
     * once the host is collected. onLoadStart and onLoadEnd do nothing unless a subclass overrides
     * them.
     */
    abstract class AbstractDecoratorView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        private var mRtcVideoViewRef: WeakReference<RtcVideoView> = WeakReference(null)

        fun bind(view: RtcVideoView) {
            mRtcVideoViewRef = WeakReference(view)
        }

        fun getRtcView(): RtcVideoView? {
            return mRtcVideoViewRef.get()
        }

        open fun onLoadStart() {

        }

        open fun onLoadEnd() {

        }
    }
}
