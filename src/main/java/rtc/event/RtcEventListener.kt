/*
 * Engine-facing callback contract. Every method is abstract, so an implementation such as
 * RtcEventDispatcher must handle all of them. RtcEngineFactory.createEngine takes one of these.
 * Its method names match RtcEventHandler's one for one.
 */
package rtc.event

import rtc.VideoSourceType
import rtc.stats.AudioVolumeInfo
import rtc.stats.ChannelStats
import rtc.stats.LocalVideoStats
import rtc.stats.RtcStats

interface RtcEventListener {

    fun userOffline(uid: Int, reason: Int)

    fun userJoined(uid: Int, elapsed: Int)

    fun firstLocalVideoFrame(source: VideoSourceType, width: Int, height: Int, elapsed: Int)

    /**
     * speakers is nullable; RtcEventDispatcher logs and forwards a null array as is.
     */
    fun audioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int)

    fun audioStats(stats: RtcStats)

    fun clientRoleChanged(oldRole: Int, newRole: Int)

    /**
     * channel is non-null here, while RtcEventHandler's version widens it to String?.
     */
    fun joinChannelSuccess(channel: String, uid: Int, elapsed: Int)

    fun localVideoStateChanged(source: VideoSourceType, localVideoState: Int, error: Int)

    fun networkQuality(uid: Int, txQuality: Int, rxQuality: Int)

    fun rejoinChannelSuccess(channel: String, uid: Int, elapsed: Int)

    fun rtcStats(stats: ChannelStats)

    fun streamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int)

    /**
     * stats may be null and is forwarded as is.
     */
    fun localVideoStats(source: VideoSourceType, stats: LocalVideoStats?)

    fun firstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int)

    fun audioQuality(uid: Int, quality: Int, delay: Short, lost: Short)

    /**
     * RtcEventDispatcher passes this value to RtcEventHandler.onAudioEffectFinished, whose
     * parameter is named soundId.
     */
    fun onAudioEffectFinished(effectId: Int)

    fun onAudioMixingStateChanged(state: Int, errorCode: Int)

    fun onAudioRouteChanged(routing: Int)

    fun onChannelMediaRelayStateChanged(state: Int, code: Int)

    fun onConnectionStateChanged(state: Int, reason: Int)

    fun onError(err: Int)

    fun onRequestToken()

    fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int)

    /**
     * data may be null; RtcEventDispatcher logs only its size before forwarding it.
     */
    fun streamMessage(uid: Int, streamId: Int, data: ByteArray?)

    fun remoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
}
