/*
 * A MultiSampleVideoView subclass built on GSYVideoPlayer that supplies its own layout and strips
 * user controls. setView applies one reusable option builder to this view, with no looping,
 * caching while playing, no touch widget, and hidden title and back views. Overrides turn off
 * double-tap pause and the seek, volume and brightness gestures, and two flags track the first
 * playing state.
 */
package com.member.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.member.Layout
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class EmptyControlVideoView : MultiSampleVideoView {

    interface VideoPlayStateListener

    // video播放状态回调
    private var mVideoPlayStateListener: VideoPlayStateListener? = null

    private val TAG: String = EmptyControlVideoView::class.java.simpleName

    /**
     * Reused across setView calls; each call overwrites its settings and applies them to this
     * view.
     */
    private val videoBuilder = GSYVideoOptionBuilder()

    /**
     * Becomes true from the second playing-UI change onward.
     */
    private var isPlayOver = false

    override fun getLayoutId(): Int {
        return Layout.empty_control_video_view
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    fun setVideoStateListener(videoPlayStateListener: VideoPlayStateListener) {
    }

    /**
     * 用于判断，刚进来的首次播放
     */
    private var isFirstCome = true

    /**
     * 设置视频url
     */
    fun setView(url: String?, position: Int, tag: String) {
        // A null url becomes an empty string, while position and tag are passed on as the play
        // position and play tag.
        videoBuilder.setLooping(false)
            .setIsTouchWiget(false)
            .setUrl(url ?: "")
            .setVideoTitle("")
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setPlayTag(tag)
            .setShowFullAnimation(false)
            .setShowPauseCover(false)
            .setPlayPosition(position)
            .build(this)
        // Hidden after build so that the builder's setup does not bring them back.
        titleTextView?.visibility = View.GONE
        backButton?.visibility = View.GONE
    }
    override fun touchDoubleUp(e: MotionEvent?) {
        // 不需要双击暂停
    }
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // The parent runs first, and then its choice of gesture is cancelled by clearing all three
        // flags.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // 不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false
        // 不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false

        // 不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // First call: isFirstCome is true, so the flag is skipped and isFirstCome is cleared; on
        // the second call isPlayOver is set to true.
        if (!isFirstCome && !isPlayOver) {
            isPlayOver = true
        }
        isFirstCome = false
    }

    override fun getTAG(): String {
        return TAG
    }
}
