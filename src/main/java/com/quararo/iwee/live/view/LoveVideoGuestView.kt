/*
 * Shows one guest tile in a live room: it either plays the member's prerecorded video through the
 * GSY player or hands rendering to the base view's RTC path, and it switches cover, mask, avatar
 * and sound-wave overlays. refreshVideo chooses the path: the current user's own tile, and any
 * member whose isVideo() is false, go to the superclass; every other member gets playVideo2 once
 * the RTC channel is joined. isPlaying keeps a running video from being restarted. The callback
 * from refreshVideo receives "play_end" or "play_error". A main-looper handler hides the wave two
 * seconds after the last showSoundView, and its pending messages are dropped on detach.
 */
package com.quararo.iwee.live.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.image.ImageLoader
import app.live.start.LiveConfig
import com.ralnevan.core.ApmService
import com.core.common.bean.member.Member
import com.core.rtc.service.IRtcService
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import player.VideoPlayCallback
import app.session.UserManager
import res.LayoutIds
import res.ResourceIds
import com.quararo.iwee.live.live.databinding.VideoCoverBinding

class LoveVideoGuestView : VideoBaseView {

    companion object {
        private val TAG = LoveVideoGuestView::class.java.simpleName
        /**
         * The Message.what that mHandler reacts to by stopping and hiding the sound wave.
         */
        const val STOP_SPEAK_EFFECT = 100
    }

    private var binding: VideoCoverBinding? = null
    private var gsyVideoOptionBuilder: GSYVideoOptionBuilder? = null
    /**
     * Guards playVideo2 against a second start. onAutoComplete, onPlayError and releaseVideo clear
     * it.
     */
    private var isPlaying = false
    /**
     * Read once in init. isMine compares its id with member's, so the result holds only for the
     * user logged in when the view was created.
     */
    private var currentMember: Member? = null
    /**
     * Stored by refreshVideo and invoked from the player callbacks with "play_end" or
     * "play_error".
     */
    private var callback: ((String) -> Unit)? = null
    private var member: Member? = null
    private var isRequestFreeAddFriend = 0
    /**
     * Refreshed from liveMember.isVideo() on each refreshVideo call. False sends the member to the
     * base RTC path.
     */
    private var isWhiteList = true

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * Drops any queued STOP_SPEAK_EFFECT so the handler does not touch the wave after the view
     * leaves the window.
     */
    private fun destroy() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Inflates the layout attached to this view. The wave is set not to autoplay because
     * showSoundView starts it. The colour's alpha byte is 0x33, which makes the fill about 20%
     * opaque.
     */
    private fun init(context: Context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, LayoutIds.loveVideoGuest, this, true)
        currentMember = UserManager.getInstance().getCurrentMember()
        binding?.apply {
            waveView.autoPlay = false
            waveView.color = Color.parseColor("#3371ca6b")
            waveView.speed = 500
            waveView.style = Paint.Style.FILL
        }
    }

    //是否是自己
    private fun isMine(): Boolean {
        // If both ids are null, including when either member is unset, the comparison is true and
        // the tile is treated as the user's own.
        return currentMember?.id == member?.id
    }

    /**
     * Builds a fresh option builder on every start. A non-empty video_file wins over video_url;
     * otherwise video_url is used even if it is empty.
     */
    private fun playVideo2(liveMember: Member){
        if (isPlaying) return
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
        var videoUrl: String? = null
        if (!TextUtils.isEmpty(liveMember.video_file)) {
            LiveConfig.logger.d(TAG, "playVideo2 :: load from video_file = ${liveMember.video_file}")
            videoUrl = liveMember.video_file
        } else {
            LiveConfig.logger.d(TAG, "playVideo2 :: load from video_url = ${liveMember.video_url}")
            videoUrl = liveMember.video_url
        }
        gsyVideoOptionBuilder?.apply {
            setIsTouchWiget(false)
            setUrl(videoUrl)
            // Playback begins 1000 ms into the clip rather than at zero.
            setSeekOnStart(1000L)
            setVideoTitle("")
            setCacheWithPlay(true)
            // With looping off, the end of the clip reaches onAutoComplete, which clears isPlaying
            // and reports "play_end".
            setLooping(false)
            setRotateViewAuto(true)
            setNeedShowWifiTip(false)
            setLockLand(true)
            setShowFullAnimation(true)
            setNeedLockFull(true)
            setVideoAllCallBack(object : VideoPlayCallback {
                override fun onStartPrepared(url: String?, vararg objects: Any?) {

                }

                // Sound is turned on only once the stream is prepared, and only then is the cover
                // image hidden, so the cover stays up while the clip loads.
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    GSYVideoManager.instance().setNeedMute(false)
                    hideLiveBg()
                }

                override fun onClickStartIcon(url: String?, vararg objects: Any?) {

                }

                override fun onClickStartError(url: String?, vararg objects: Any?) {

                }

                override fun onClickStop(url: String?, vararg objects: Any?) {

                }

                override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {

                }

                override fun onClickResume(url: String?, vararg objects: Any?) {

                }

                override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {

                }

                override fun onClickSeekbar(url: String?, vararg objects: Any?) {

                }

                override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {

                }

                // Clearing the flag lets the next refreshVideo start the clip again.
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    isPlaying = false
                    callback?.invoke("play_end")
                }

                override fun onComplete(url: String?, vararg objects: Any?) {

                }

                override fun onEnterFullscreen(url: String?, vararg objects: Any?) {

                }

                override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {

                }

                override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {

                }

                override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {

                }

                override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {

                }

                // Clears the flag so a later refresh can retry, reports the failure to the caller,
                // and records an analytics event.
                override fun onPlayError(url: String?, vararg objects: Any?) {
                    isPlaying = false
                    callback?.invoke("play_error")
                    ApmService.getEventService().track("play_video_error") {
                        this["type"] = "live"
                        // Missing ids or URLs are sent as empty strings, so the event always has
                        // every key.
                        this["targetUserId"] = liveMember.id ?: ""
                        this["videoUrl"] = videoUrl ?: ""
                        this["errorType"] = "play"
                        this["errorMessage"] = "play_error"
                    }
                }

                override fun onClickStartThumb(url: String?, vararg objects: Any?) {

                }

                override fun onClickBlank(url: String?, vararg objects: Any?) {

                }

                override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {

                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {

                }

                override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {

                }

            })
        }?.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            LiveConfig.logger.d(TAG, "initVideoView :: GSYVideoProgressListener -> onProgress ::\nprogress = $progress, secProgress = $secProgress, currentPosition = $currentPosition, duration = $duration")
        }?.build(binding?.videoView)
        // Playback is started only after build has bound the options to videoView. The control bar
        // is hidden because touches never reach the player.
        binding?.videoView?.startPlayLogic()
        binding?.videoView?.hideBar()
        binding?.videoView?.visibility = View.VISIBLE
        // The flag is set only after start is requested, and is reset to false on completion,
        // error or release.
        isPlaying = true
    }

    /**
     * GSYVideoManager works globally, so this releases every player it manages, not only this
     * tile's.
     */
    private fun releaseVideo() {
        GSYVideoManager.releaseAllVideos()
        isPlaying = false
    }

    /**
     * Runs on the main looper because it changes views. Returning true marks each message as
     * handled.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        when (msg.what) {
            STOP_SPEAK_EFFECT -> {
                binding?.waveView?.stop()
                binding?.waveView?.visibility = View.GONE
            }
        }
        true
    }

    /**
     * Reapplies the mask background to the root layout. It runs from hideLoading, clearVideoViews
     * and every refreshVideo call.
     */
    private fun resetBackgroundMask() {
        binding?.rootLayout?.apply {
            val mode = getCdnMode()
            if (mode) {
                getLiveMember()
            }
            setBackgroundResource(ResourceIds.maskBackground)
        }
    }

    /**
     * Chooses one of three overlay states. With status "camera_open", every overlay is hidden so
     * the live picture shows. Otherwise, if micOn is true, the cover shows the sharp avatar with
     * the mask and play icon. If micOn is false, it shows the avatar blurred by 300 px, with the
     * small avatar and back button on top.
     */
    override fun showMic(status: String?, micOn: Boolean) {
        val isShowVideo = status == "camera_open"
        if (isShowVideo) {
            binding?.coverImage?.visibility = View.GONE
            binding?.maskView?.visibility = View.GONE
            binding?.waveView?.visibility = View.GONE
            binding?.playIcon?.visibility = View.GONE
            binding?.avatarImage?.visibility = View.GONE
            binding?.backButton?.visibility = View.GONE
        } else {
            binding?.coverImage?.visibility = View.VISIBLE
            if (micOn) {
                ImageLoader.showImage(binding?.coverImage, member?.avatar, ResourceIds.defaultAvatar)
                binding?.maskView?.visibility = View.VISIBLE
                binding?.playIcon?.visibility = View.VISIBLE
                binding?.avatarImage?.visibility = View.GONE
                binding?.backButton?.visibility = View.GONE
            } else {//展示链接视频的头像
                ImageLoader.showImage(binding?.coverImage, member?.avatar, ResourceIds.defaultAvatar, blurRadiusPX = 300)
                binding?.maskView?.visibility = View.GONE
                binding?.playIcon?.visibility = View.GONE
                binding?.avatarImage?.visibility = View.VISIBLE
                binding?.backButton?.visibility = View.VISIBLE
                ImageLoader.showImage(binding?.avatarImage, member?.avatar)
            }
        }
    }

    /**
     * Always returns true, so child views, including the player, never receive touch events. Every
     * event is logged at error level.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        LiveConfig.logger.e(TAG, "onInterceptTouchEvent = $ev")
        return true
    }

    /**
     * Resets the counter and clears pending handler messages. Playback is not released here;
     * clearVideoViews does that.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isRequestFreeAddFriend = 0
        destroy()
    }

    /**
     * An empty cover leaves the previous image in place. An empty title leaves the title view as
     * it was, because only hideLiveBg hides it.
     */
    override fun showLiveBg(cover: String?, title: String?) {
        binding?.coverImage?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.showImage(binding?.coverImage, cover, ResourceIds.defaultAvatar, blurRadiusPX = 300)
        }
        if (!TextUtils.isEmpty(title)) {
            binding?.titleText?.text = title
            binding?.titleText?.visibility = View.VISIBLE
        }
    }

    override fun hideLiveBg() {
        binding?.coverImage?.visibility = View.GONE
        binding?.titleText?.visibility = View.GONE
    }

    /**
     * Hiding the spinner also reapplies the background mask.
     */
    override fun hideLoading() {
        binding?.loadingView?.visibility = View.GONE
        resetBackgroundMask()
    }

    override fun showLoading() {
        binding?.loadingView?.apply {
            visibility = View.VISIBLE
            show()
        }
    }

    override fun setTextLoadingView(visible: Int) {
        binding?.loadingView?.visibility = visible
    }

    /**
     * Order matters: the base views are cleared first, the mask is reapplied, and then releasing
     * the player resets isPlaying so the next refreshVideo may start a clip.
     */
    override fun clearVideoViews() {
        super.clearVideoViews()
        resetBackgroundMask()
        releaseVideo()
    }

    override fun getVideoLayout(): LinearLayout? {
        return binding?.infoLayout
    }

    /**
     * Example: a member with isVideo() true who is not the user, and no clip playing. If the
     * channel is joined, playVideo2 starts and the loading text is hidden. If it is not yet
     * joined, nothing starts until a later call finds it joined.
     */
    override fun refreshVideo(liveStart: Boolean, liveMember: Member, agoraManager: IRtcService, rtcUid: String?, audience: Boolean?, callback: ((String) -> Unit)?) {
        resetBackgroundMask()
        this.member = liveMember
        this.callback = callback
        isWhiteList = liveMember.isVideo()
        if (isWhiteList) {
            if (isMine()) {
                super.refreshVideo(liveStart, liveMember, agoraManager, rtcUid, audience, callback)
            } else {
                // While a clip is running, repeated refresh calls only update member, callback and
                // the mask.
                if (!isPlaying) {//播放中就不刷新了
                    if (binding?.videoView?.visibility != View.VISIBLE) {
                        binding?.videoView?.visibility = View.VISIBLE
                    }
                    // The clip waits for the RTC channel join even though it plays from a URL
                    // rather than from RTC.
                    if (agoraManager.getChannelJoined()) {
                        LiveConfig.logger.e(TAG, "onJoinChannelSuccess playvideo is ${System.currentTimeMillis()}")
                        playVideo2(liveMember)
                        setTextLoadingView(View.GONE)
                    }
                }
            }
        } else {
            super.refreshVideo(liveStart, liveMember, agoraManager, rtcUid, audience, callback)
        }
    }

    /**
     * Debounced: each call cancels the pending stop and schedules a new one 2000 ms later. Calls
     * at 0 ms and 1500 ms hide the wave at 3500 ms.
     */
    override fun showSoundView() {
        binding?.waveView?.visibility = View.VISIBLE
        binding?.waveView?.start()
        mHandler.removeMessages(STOP_SPEAK_EFFECT)
        mHandler.sendEmptyMessageDelayed(STOP_SPEAK_EFFECT, 2000L)
    }

}
