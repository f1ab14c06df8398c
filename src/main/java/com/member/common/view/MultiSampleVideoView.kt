/*
 * Base video player that sends every GSY manager call to a SampleVideoManager chosen by a per-view
 * key, so several players can each own a separate media player. getmKey builds the key lazily and
 * setmKey can fix it first; getGSYVideoManager, releaseVideos, backFromFull and setMute all look
 * the manager up by that key. Subclasses supply getTAG for the default key.
 */
package com.member.common.view

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import app.member.MemberCommonModule

abstract class MultiSampleVideoView : StandardGSYVideoPlayer {

    interface KeyCallback{

        /**
         * Receives the key setmKey ends with, whether it changed or not.
         */
        fun onKeyResult(key: String)
    }

    private var TAG = MultiSampleVideoView::class.java.simpleName
    /**
     * Empty until the first getmKey or setmKey; once filled, nothing changes it.
     */
    private var mKey = ""

    constructor(context: Context, isFullFlag: Boolean) : super(context, isFullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract fun getTAG(): String

    override fun getFullId(): Int {
        return SampleVideoManager.getFullId()
    }

    override fun backFromFull(context: Context): Boolean {
        return SampleVideoManager.backFromWindowFull(context, getmKey())
    }

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // Creates the manager on first use for this key; its context is set again on every call.
        val videoManager = SampleVideoManager.getOrCreate(getmKey())
        videoManager.initContext(context)
        return videoManager
    }

    override fun getSmallId(): Int {
        return SampleVideoManager.getSmallId()
    }

    override fun init(context: Context) {
        super.init(context)
        // Replaces the inherited audio-focus listener with one that takes no action on focus
        // changes.
        onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }
    }

    override fun releaseVideos() {
        // isRemove is false, so the media player is released but the manager stays registered
        // under this key.
        SampleVideoManager.release(getmKey(), false)
    }

    fun setMute(mute: Boolean){
        // Mutes the current player if it exists and also mutes again when the player reports init
        // success, covering a player created later.
        gsyVideoManager.player?.setNeedMute(mute)
        SampleVideoManager.getOrCreate(getmKey()).setPlayerInitSuccessListener{ _, _ ->
            gsyVideoManager.player.setNeedMute(mute)
        }
    }

    // Without an explicit key, the key is the host context's class name followed by the play tag (or TAG)
    fun getmKey(): String {
        // For example, a context class MainActivity, an empty mPlayTag and getTAG returning Feed
        // give MainActivityFeed; it is computed once, so later play-tag changes don't alter it.
        if (TextUtils.isEmpty(mKey)) {
            mKey = context.javaClass.simpleName
            mKey = "$mKey${if (!TextUtils.isEmpty(mPlayTag)) mPlayTag else getTAG()}"
        }
        return mKey
    }

    fun setmKey(key: String, callback: KeyCallback?) {
        MemberCommonModule.getLogger().e(TAG, "setKey :: mKey = $mKey, key = $key")
        // Takes effect only while no key exists and the new key is non-empty: in MainActivity,
        // Feed becomes MainActivityFeed and MainActivityFeed is kept as is.
        if (TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(key)) {
            val tag = context.javaClass.simpleName
            MemberCommonModule.getLogger().e(TAG, "setKey :: mTag = $tag")
            val prefixedKey = if (key.contains(tag)) key else "$tag$key"
            MemberCommonModule.getLogger().e(TAG, "setKey :: key = $prefixedKey")
            mKey = prefixedKey
            MemberCommonModule.getLogger().e(TAG, "setKey :: mKey = $mKey")
        }
        callback?.onKeyResult(mKey)
    }
}
