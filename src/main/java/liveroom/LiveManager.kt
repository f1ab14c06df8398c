package liveroom

import android.content.Context
import android.os.Handler
import api.ApiClient
import app.member.MemberRepository
import callback.RoomEventListener
import com.core.common.bean.live.VideoRoom
import com.quararo.iwee.live.ui.live.LiveRoomController
import com.quararo.iwee.live.ui.live.VideoRoomHolder
import live.LiveRepository
import live.LoveRoomApi
import logging.AppLogger
import taskqueue.MainThread

/**
 * The call room's logic: the room it holds, and the room's requests to the backend (hang up,
 * cancel, timeout, room status, first frame, likes, text messages), each answered to the room.
 */
class LiveManager(
    private val room: RoomEventListener?,
    private val context: Context?,
    private val name: String?,
    private val handler: Handler?
) : LiveRoomController {

    private val holder = VideoRoomHolder()
    private val roomHolder = RoomHolder(holder)

    fun getRoomHolder(): RoomHolder? = roomHolder

    override fun videoRoomHolder(): VideoRoomHolder? = holder

    /** Starts the room: the RTC presenter is set up, then the channel is joined. */
    fun prepare() {
        room?.initializeOnce()
        room?.joinAgoraChannel()
        room?.checkNetState()
    }

    /** The local camera is published with the channel (the RTC presenter joins with video). */
    fun openCamera() {
        AppLogger.get().d(TAG, "openCamera ::")
    }

    /** A room the backend reports as ended (3 cancelled, 4 finished) closes the call room. */
    fun checkRoomStatus(videoRoom: VideoRoom?) {
        LiveRepository.getRoomInfo(videoRoom?.live_id, videoRoom?.room_id, videoRoom?.mode) { success, info ->
            // The answer comes on the network thread; the room closes on the main thread.
            if (success && (info?.status == 3 || info?.status == 4)) {
                MainThread.runOnMainThread { room?.finishLiveFragment() }
            }
        }
    }

    /** Nobody answered in time: the invitation is timed out on the backend, then [done] runs. */
    fun cancelWaitingTimeout(targetId: String?, comefrom: Int?, liveId: String?, done: () -> Unit) {
        LiveRepository.timeOutInvite(0, comefrom, targetId, liveId) { _, _ -> done() }
    }

    /** The caller withdraws the ringing call, then [done] runs whatever the answer. */
    fun cancelCall(targetId: String?, comefrom: Int?, liveId: String?, done: () -> Unit) {
        LiveRepository.cancelReqLive(targetId, comefrom, liveId) { _, _ -> done() }
    }

    /** Hangs the call up on the backend, then [done] runs whatever the answer. */
    fun leaveRoom(roomId: String?, liveId: String?, endReason: String?, traceId: String?, comefrom: Int?, done: () -> Unit) {
        AppLogger.get().d(TAG, "leaveRoom :: liveId = $liveId, endReason = $endReason, comefrom = $comefrom")
        LiveRepository.hangUpVideoCall(roomId, liveId, endReason, traceId) { _, _ -> done() }
    }

    /** 1 likes the other side, 2 takes the like back. */
    fun giveLike(type: Int) {
        val target = holder.room?.targetMember()?.id
        MemberRepository.updateMemberStatus(target, if (type == 1) 1 else 0, 6) { success, _ ->
            if (success) room?.showThumbUp(type == 1)
        }
    }

    fun sendText(text: String?) {
        val videoRoom = holder.room ?: return
        if (text.isNullOrBlank()) return
        ApiClient.create(LoveRoomApi::class.java)
            .sendLiveMessage(videoRoom.live_id ?: "", videoRoom.targetMember()?.id ?: "", text)
            .async { }
    }

    fun uploadFirstFrame(liveId: String, scene: Int, firstFrameTime: Float, targetId: String?) {
        LiveRepository.reportFirstFrame(liveId, scene, firstFrameTime, targetId)
    }

    override fun reportVideoConfig(
        liveId: String?, txRate: Int, rxRate: Int, frozenRate: Float, txBadRounds: Int, rxBadRounds: Int,
        txPacLossRate: Float, rxPacLossRate: Float, firstFrameTime: Float, errorOccasion: String,
        cameraStatus: Int, netQuality: Float,
    ) {
        ApiClient.create(LoveRoomApi::class.java).reportNetworkRate(
            liveId ?: "", txRate, rxRate, frozenRate, txBadRounds, rxBadRounds, txPacLossRate, rxPacLossRate,
            firstFrameTime, errorOccasion, cameraStatus, netQuality
        ).async { }
    }

    fun release(type: Int = 0) {
        AppLogger.get().d(TAG, "release :: type = $type")
        holder.room = null
    }

    /** The room the call room shows, under the names the room uses. */
    class RoomHolder(private val holder: VideoRoomHolder) {
        fun setVideoRoom(room: VideoRoom?) {
            holder.room = room
        }

        fun getVideoRoom(): VideoRoom? = holder.room
    }

    companion object {
        private const val TAG = "LiveManager"
    }
}
