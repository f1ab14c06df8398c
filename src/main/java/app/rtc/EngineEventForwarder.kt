/*
 * Adapts the RTC engine's event callbacks to the app's own RtcEventListener, forwarding nearly
 * every event one to one. Where the engine passes its own stats, volume or source types, the
 * callback copies the needed fields into the app's rtc.stats objects or converts the source
 * through VideoSourceType.fromValue. This keeps listeners free of engine classes.
 * onLastmileQuality is the one handled callback that does not reach the listener; it sets a global
 * mic flag and posts a network status event instead.
 */
package app.rtc

import app.rtc.RtcLogHolder.rtcLog
import app.event.EventBusHelper
import app.resources.FlagStore
import com.core.common.event.live.EventNetStatusCallBack
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import rtc.VideoSourceType
import rtc.event.RtcEventListener

/**
 * 被转移了的引擎事件
 */
class EngineEventForwarder(private val engineAdapterEventHandler: RtcEventListener) : IRtcEngineEventHandler() {
    companion object {}

    /**
     * Arguments are passed through unchanged, as in most overrides here.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        engineAdapterEventHandler.userJoined(uid, elapsed)
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        engineAdapterEventHandler.joinChannelSuccess(channel, uid, elapsed)
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        engineAdapterEventHandler.rejoinChannelSuccess(channel, uid, elapsed)
    }

    override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>, totalVolume: Int) {
        // Each engine speaker entry is copied into a new app-level object with uid, volume, voice
        // activity and pitch, keeping the array order; an empty array yields an empty one.
        engineAdapterEventHandler.audioVolumeIndication(
            speakers.map {
                rtc.stats.AudioVolumeInfo(
                    it.uid,
                    it.volume,
                    it.vad,
                    it.voicePitch
                )
            }.toTypedArray(),
            totalVolume
        )
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        engineAdapterEventHandler.userOffline(uid, reason)
    }

    override fun onLastmileQuality(quality: Int) {
        // The base call runs first. The result then replaces the mic flag: quality 0, 4, 5 or 6
        // sets it true and any other value sets it false, so 3 gives false. The event is posted
        // after the flag is set, so a subscriber reading the flag sees the new value.
        super.onLastmileQuality(quality)
        rtcLog.e("RtcEngineEventHandlerImpl", "videoConfig :: onLastmileQuality quality = $quality")
        FlagStore.micEnabled = (quality == 4 || quality == 5 || quality == 6 || quality == 0)
        EventBusHelper.post(EventNetStatusCallBack())
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        engineAdapterEventHandler.networkQuality(uid, txQuality, rxQuality)
    }

    override fun onRtcStats(stats: RtcStats) {
        // Only the two video bitrates and the two packet loss rates are copied, and they are
        // passed to the listener's audioStats.
        engineAdapterEventHandler.audioStats(
            rtc.stats.RtcStats(
                stats.txVideoKBitRate,
                stats.rxVideoKBitRate,
                stats.rxPacketLossRate,
                stats.txPacketLossRate
            )
        )
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats) {
        // The per-user remote video stats go to rtcStats; totalActiveTime is converted with toInt
        // to match the Int field.
        engineAdapterEventHandler.rtcStats(
            rtc.stats.ChannelStats(
                stats.uid,
                stats.delay,
                stats.width,
                stats.height,
                stats.receivedBitrate,
                stats.decoderOutputFrameRate,
                stats.packetLossRate,
                stats.frozenRate,
                stats.totalFrozenTime,
                stats.totalActiveTime.toInt()
            )
        )
    }

    /**
     * 异常处理（SDK 返回的错误）
     */
    override fun onError(err: Int) {
        engineAdapterEventHandler.onError(err)
    }

    override fun onAudioRouteChanged(routing: Int) {
        engineAdapterEventHandler.onAudioRouteChanged(routing)
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        engineAdapterEventHandler.onChannelMediaRelayStateChanged(state, code)
    }

    override fun onAudioEffectFinished(soundId: Int) {
        // The base handler runs before the event is forwarded.
        super.onAudioEffectFinished(soundId)
        engineAdapterEventHandler.onAudioEffectFinished(soundId)
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        engineAdapterEventHandler.onConnectionStateChanged(state, reason)
    }

    override fun onRtmpStreamingStateChanged(url: String, state: Int, errCode: Int) {
        engineAdapterEventHandler.onRtmpStreamingStateChanged(url, state, errCode)
    }

    override fun onRequestToken() {
        engineAdapterEventHandler.onRequestToken()
    }

    override fun onAudioMixingStateChanged(state: Int, errCode: Int) {
        engineAdapterEventHandler.onAudioMixingStateChanged(state, errCode)
    }

    override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
        engineAdapterEventHandler.audioQuality(uid, quality, delay, lost)
    }

    /**
     * 第一本地视频帧回调
     *
     * @param source 视频源类型
     * @param width  视频流宽（px）
     * @param height 视频流高（px）
     * @param elapsed 加入频道到绘制第一帧之间的延迟(毫秒)
     */
    override fun onFirstLocalVideoFrame(source: Constants.VideoSourceType, width: Int, height: Int, elapsed: Int) {
        // The engine's source enum is mapped through its numeric value into the app's
        // VideoSourceType; local stats and local state changes use the same mapping.
        engineAdapterEventHandler.firstLocalVideoFrame(VideoSourceType.fromValue(source.value), width, height, elapsed)
    }

    /**
     * 接收到第一帧远端视频流事件
     * @param uid 用户 ID
     * @param width 视频流宽(px)
     * @param height 视频流高(px)
     * @param elapsed 从本地用户调用 `joinChannel` 到接收第一帧远端视频流的延迟(ms)
     */
    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        engineAdapterEventHandler.firstRemoteVideoFrame(uid, width, height, elapsed)
    }

    /**
     * 通知应用程序远程视频流状态已更改。
     * @param uid 用户 ID
     * @param state 流状态
     * @param reason 状态改变的原因
     * @param elapsed 从本地用户调用 `joinChannel` 到此回调的延迟(ms)
     */
    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        engineAdapterEventHandler.remoteVideoStateChanged(uid, state, reason, elapsed)
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
        // newRoleOptions is dropped; only the old and new role values are passed on.
        engineAdapterEventHandler.clientRoleChanged(oldRole, newRole)
    }

    /**
     * 用来通知媒体信息，其中包含本地视频流的尺寸和帧数
     * @param source 视频源类型
     * @param stats 状态
     */
    override fun onLocalVideoStats(source: Constants.VideoSourceType, stats: LocalVideoStats) {
        // Copies the encoded size, bitrates, frame rates and codec type into the app's stats
        // object.
        engineAdapterEventHandler.localVideoStats(
            VideoSourceType.fromValue(source.value),
            rtc.stats.LocalVideoStats(
                stats.encodedFrameWidth,
                stats.encodedFrameHeight,
                stats.sentBitrate,
                stats.encodedBitrate,
                stats.sentFrameRate,
                stats.encoderOutputFrameRate,
                stats.captureFrameRate,
                stats.codecType
            )
        )
    }

    /**
     * 本地视频状态回调
     * @param source 视频源类型
     * @param state 本地视频状态
     * @param reason 状态改变的原因
     */
    override fun onLocalVideoStateChanged(source: Constants.VideoSourceType, state: Int, reason: Int) {
        engineAdapterEventHandler.localVideoStateChanged(VideoSourceType.fromValue(source.value), state, reason)
    }

    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray) {
        // The same data array reference is handed over, not a copy.
        engineAdapterEventHandler.streamMessage(uid, streamId, data)
    }

    override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
        engineAdapterEventHandler.streamMessageError(uid, streamId, error, missed, cached)
    }

    /**
     * Leaving the channel is neither forwarded nor handled here.
     */
    override fun onLeaveChannel(stats: RtcStats) {

    }

}
