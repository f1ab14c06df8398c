/*
 * Logs a handful of engine lifecycle callbacks at info level: errors, the first remote frame,
 * joining, rejoining and leaving the channel, and remote users joining. Each override calls the
 * base handler first and then writes one log line. Nothing is forwarded or changed.
 */
package app.rtc

import app.rtc.RtcLogHolder.rtcLog
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * 只用来打印日志
 */
internal class RtcLogHandler : IRtcEngineEventHandler() {
    /**
     * Taken from the class itself, so the tag follows the class name.
     */
    private val TAG = RtcLogHandler::class.java.simpleName
    override fun onError(err: Int) {
        super.onError(err)
        rtcLog.i(TAG, "onError :: err = $err")
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
        // Width and height are received but not logged.
        rtcLog.i(TAG, "onFirstRemoteVideoFrame :: uid = $uid, elapsed = $elapsed")
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        rtcLog.i(TAG, "onJoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed")
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        super.onLeaveChannel(stats)
        rtcLog.i(TAG, "onLeaveChannel ::")
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        rtcLog.i(
            TAG,
            "onRejoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed"
        )
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        rtcLog.i(TAG, "onUserJoined :: uid = $uid, elapsed = $elapsed")
    }
}
