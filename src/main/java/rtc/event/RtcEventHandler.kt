/*
 * Subscriber-side callback set for engine events. Every method has an empty default body, so an
 * implementation overrides only the events it needs and ignores the rest. RtcEventDispatcher calls
 * these one-for-one from its RtcEventListener methods, passing the same arguments.
 */
package rtc.event

import rtc.VideoSourceType
import rtc.stats.AudioVolumeInfo
import rtc.stats.ChannelStats
import rtc.stats.LocalVideoStats
import rtc.stats.RtcStats

interface RtcEventHandler {

    fun onError(err: Int) {}

    fun userOffline(uid: Int, reason: Int) {}

    fun localVideoStateChanged(source: VideoSourceType, localVideoState: Int, error: Int) {}

    fun firstLocalVideoFrame(source: VideoSourceType, width: Int, height: Int, elapsed: Int) {}

    fun userJoined(uid: Int, elapsed: Int) {}

    fun remoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    fun firstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {}

    fun clientRoleChanged(oldRole: Int, newRole: Int) {}

    /**
     * speakers may be null, and RtcEventDispatcher passes it through unchanged.
     */
    fun audioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {}

    /**
     * Declares channel as nullable, unlike rejoinChannelSuccess and the listener's
     * joinChannelSuccess, so overrides must accept String? here.
     */
    fun joinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}

    fun audioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {}

    fun onAudioRouteChanged(routing : Int) {

    }

    fun audioStats(stats: RtcStats) {
    }

    fun networkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

    fun localVideoStats(source: VideoSourceType, stats: LocalVideoStats?) {

    }

    fun onAudioMixingStateChanged(state : Int, errorCode : Int) {

    }

    /**
     * The dispatcher passes the listener's effectId into this soundId parameter.
     */
    fun onAudioEffectFinished(soundId : Int) {

    }

    fun rejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {

    }

    fun onConnectionStateChanged(state : Int, reason : Int) {
    }

    fun onChannelMediaRelayStateChanged(state : Int, code : Int) {}

    fun onRtmpStreamingStateChanged(url : String?, state : Int, errCode : Int) {}

    fun onRequestToken() {}

    fun rtcStats(stats: ChannelStats) {}

    fun streamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {}

    /**
     * data may be null, and RtcEventDispatcher forwards it as received.
     */
    fun streamMessage(uid: Int, streamId: Int, data: ByteArray?) {}
}
