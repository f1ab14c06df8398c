/*
 * Declares the vendor-neutral calls the app makes on a real-time audio and video engine. These
 * cover joining and leaving channels, local and remote video views, audio mixing and effects,
 * muting, volumes, roles, tokens and logging. Implementations come from
 * RtcEngineFactory.createEngine, which also gives them the RtcEventListener for callbacks. Many
 * calls return an Int whose meaning is left to the implementation, while others return nothing and
 * give callers no result to check.
 */
package rtc.event

import android.view.TextureView
import com.core.rtc.config.VideoEncoderConfig
import rtc.UserRole
import rtc.stats.ChannelMediaOptions

interface RtcEngineAdapter  {
    fun getConnectionState(): Int
    fun adjustAudioMixingVolume(volume: Int)
    fun adjustPlaybackSignalVolume(volume: Int): Int
    fun adjustRecordingSignalVolume(volume: Int): Int
    fun setSpeakerphoneEnabled(enabled: Boolean)
    fun setAudioProfile(profile: Int, scenario: Int, mode: Int)
    /**
     * Takes a render mode directly, while setupRemoteView takes none and setRemoteRenderMode sets
     * the mode and mirroring separately by uid.
     */
    fun setupRemoteVideo(view: TextureView, channelId: String?, uid: Int, renderMode: Int): Int
    fun destroy()
    fun renewToken(token: String?): Int
    /**
     * Takes the role as an Int, while updateClientRoleType takes a UserRole and returns nothing.
     */
    fun setClientRole(audience: Int): Int
    fun enableLocalVideo(enabled: Boolean): Int
    fun setupLocalVideo(view: TextureView, channelId: String?, renderMode: Int): Int
    fun setLogLevel(logging: Int)
    fun isSpeakerphoneEnabled(): Boolean
    fun setLogFile(path: String?): Int
    /**
     * joinChannelEx takes nullable token and channel, while joinChannel requires non-null values
     * plus ChannelMediaOptions.
     */
    fun joinChannelEx(token: String?, channelId: String?, uid: Int)
    fun getCallId(): Int
    fun setAudioScenario(profile: Int)
    fun leaveChannel(): Int
    /**
     * Takes a channel and uid like joinChannelEx, while leaveChannel takes no arguments and
     * returns an Int.
     */
    fun leaveChannelEx(channelId: String?, uid: Int)
    fun getAudioMixingDuration(): Int
    fun muteLocalAudioStream(mute: Boolean): Int
    fun muteLocalVideoStream(mute: Boolean): Int
    fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int
    fun getPlayoutVolume(): Int
    fun setVideoEncoderConfig(config: VideoEncoderConfig): Int
    fun stopPreview()
    fun pauseAudioMixing()
    fun playEffect(soundId: Int, filePath: String?, loopCount: Int, pitch: Double, pan: Double, gain: Double, publish: Boolean): Int
    fun setRemoteRenderMode(uid: Int, renderMode: Int, mirrorMode: Boolean): Int
    fun setupRemoteView(view: TextureView, channelId: String?, uid: Int): Int
    fun resumeAudioMixing()
    fun startPreview()
    fun skipFaceUnity(skip: Boolean)
    fun startAudioMixing(filePath: String?, loopback: Boolean, cycle: Int, startPos: Int): Int
    fun stopAudioMixing()
    fun switchCamera()
    fun enableDualStream(enabled: Boolean): Int
    fun enableAudio(enabled: Boolean): Int
    fun updateClientRoleType(role: UserRole)
    fun updatePublishCameraTrack(enabled: Boolean)
    /**
     * Unlike joinChannelEx, all arguments must be non-null.
     */
    fun joinChannel(token: String, channelId: String, uid: Int, options: ChannelMediaOptions)
    fun getSdkVersion(): Int
}
