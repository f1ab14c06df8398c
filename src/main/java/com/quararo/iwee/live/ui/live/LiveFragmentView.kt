/*
 * Declares the callbacks through which room logic drives the live page. They cover leaving and
 * finishing, loading and video views, timers, likes, speaker volumes, network checks and joining
 * the channel.
 */
package com.quararo.iwee.live.ui.live

import com.core.common.bean.live.VideoRoom
import rtc.stats.AudioVolumeInfo

/**
 * 直播页对房间逻辑提供的视图回调。
 */
interface LiveFragmentView {

    fun leaveRoom(liveId: String = "")

    fun setTextLoadingVisibility(room: VideoRoom?, liveId: String?, state: Int)

    fun finishLiveFragment()

    fun setThumbsCount(current: Int, delta: Int)

    fun setTimeLayout(layout: Long)

    fun showThumbUp(visible: Boolean)

    fun anchorSpeak()

    fun checkNetState()

    fun remoteVideoChanged(onsuccess: Int)

    fun startLiveTimer()

    fun joinAgoraChannel()

    fun refreshStageVideoView(next: VideoRoom)

    fun showLoading(up: Boolean)

    /**
     * The speakers array is nullable, so implementations must cope with a null value as well as an
     * empty one.
     */
    fun handleSpeaks(speakers: Array<out AudioVolumeInfo>?)

    fun showRemoteVideoFrame(onSuccess: Long)

    fun initializeOnce()

    fun onUserJoined()
}
