package callback

import com.core.common.bean.live.VideoRoom

/**
 * What the 1-to-1 call room (com.live.api.ui.live.LiveFragment) answers to: the room logic
 * (liveroom.LiveManager) and the RTC presenter (liveroom.AgoraPresenter) call it back.
 */
interface RoomEventListener {
    fun anchorSpeak()
    fun finishLiveFragment()
    fun refreshStageVideoView(videoRoom: VideoRoom?)
    fun showLoading(show: Boolean)
    fun setThumbsCount(countHimself: Int, countFemale: Int)
    fun leaveRoom(endReason: String? = null)
    fun checkNetState()
    fun initializeOnce()
    fun joinAgoraChannel()
    fun setTimeLayout(timetamp: Long)
    fun startLiveTimer()
    fun onUserJoined()
    fun showThumbUp(showThumbUp: Boolean)
    fun setTextLoadingVisibility(data: VideoRoom?, account: String?, visibility: Int)
    fun showRemoteVideoFrame(time: Long)
}
