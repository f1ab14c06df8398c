/*
 * Adapts LiveAgoraPresenter for the call room: each method forwards to an inherited method, or
 * reads inherited state, under the name the room uses. The room's RoomEventListener is wrapped in
 * RoomViewBridge and passed up as the presenter's view, so callbacks the base presenter raises
 * reach the room. A null listener gives the base a null view.
 */
package liveroom

import android.content.Context
import callback.RoomEventListener
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.rtc.service.IRtcService
import com.quararo.iwee.live.ui.live.LiveAgoraPresenter
import com.quararo.iwee.live.ui.live.LiveFragmentView
import rtc.stats.AudioVolumeInfo

/**
 * The call room's RTC presenter: iwee's LiveAgoraPresenter under the names LiveFragment calls,
 * its view callbacks handed on to the room.
 */
class AgoraPresenter(room: RoomEventListener?, manager: LiveManager?, member: Member?) :
    LiveAgoraPresenter(room?.let { RoomViewBridge(it) }, manager, member) {

    private var source: Int? = null

    fun setSource(source: Int?) {
        this.source = source
    }

    fun initialize(context: Context?) = initRtcService(context)

    fun joinChannel(room: VideoRoom) = enterLiveRoom(room)

    fun leaveChannel() = leaveAgoraChannel()

    fun switchCamera(facing: Int) = openVideoFront(facing)

    fun reportFirstFrame(firstFrameTime: Float, errorOccasion: String) = reportLiveData(firstFrameTime, errorOccasion)

    // Reads the base presenter's userJoined flag on each call.
    fun isUserJoined(): Boolean = userJoined

    /** The other side has been heard in the channel. */
    fun hasRemoteAudio(): Boolean = anchorSpeaking

    // Java callers see this as rtcServiceOrNull(), and the result may be null.
    @JvmName("rtcServiceOrNull")
    fun getRtcService(): IRtcService? = rtcService

    // True once the base presenter has shown a remote video frame.
    fun hasFirstFrame(): Boolean = mRemoteVideoFrameShown

    // Null when the base holds no join time.
    fun getJoinChannelTime(): Long? = mJoinTime

    fun getFUControlListener() = beautyListener
}

/** LiveAgoraPresenter's view callbacks, handed on to the room. */
private class RoomViewBridge(private val room: RoomEventListener) : LiveFragmentView {
    override fun leaveRoom(liveId: String) = room.leaveRoom(liveId)
    /**
     * Here room is the VideoRoom parameter and shadows the field, so this.room is needed to reach
     * the listener.
     */
    override fun setTextLoadingVisibility(room: VideoRoom?, liveId: String?, state: Int) =
        this.room.setTextLoadingVisibility(room, liveId, state)
    override fun finishLiveFragment() = room.finishLiveFragment()
    override fun setThumbsCount(current: Int, delta: Int) = room.setThumbsCount(current, delta)
    override fun setTimeLayout(layout: Long) = room.setTimeLayout(layout)
    override fun showThumbUp(visible: Boolean) = room.showThumbUp(visible)
    override fun anchorSpeak() = room.anchorSpeak()
    override fun checkNetState() = room.checkNetState()
    /**
     * This method and handleSpeaks are empty, so remote video changes and speaker volumes never
     * reach the room.
     */
    override fun remoteVideoChanged(onsuccess: Int) {}
    override fun startLiveTimer() = room.startLiveTimer()
    override fun joinAgoraChannel() = room.joinAgoraChannel()
    override fun refreshStageVideoView(next: VideoRoom) = room.refreshStageVideoView(next)
    override fun showLoading(up: Boolean) = room.showLoading(up)
    override fun handleSpeaks(speakers: Array<out AudioVolumeInfo>?) {}
    override fun showRemoteVideoFrame(onSuccess: Long) = room.showRemoteVideoFrame(onSuccess)
    override fun initializeOnce() = room.initializeOnce()
    override fun onUserJoined() = room.onUserJoined()
}
