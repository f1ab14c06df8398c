package com.core.rtc.service

import android.view.TextureView
import com.core.rtc.config.VideoEncoderConfig
import java.io.File
import rtc.LiveType
import rtc.UserRole
import rtc.event.RtcEventHandler

/**
 * Contract for the RTC engine used by RtcVideoView, which calls only getTextureView on it.
 */
interface IRtcService {
    /**
     * Returns a plain Int status rather than a Boolean.
     */
    fun fuIsTracking(): Int
    fun skipFaceUnity(skip: Boolean)
    fun setFacing(facing: Int)
    fun resetFaceProcessor()

    fun getUid(): String?
    fun setUid(uid: String)
    fun setLiveMode(mode: LiveType?)
    fun getLiveMode(): LiveType?

    /**
     * Video is only requested when enableVideo is true; config may be null.
     */
    fun joinEvbeRo(
        youAppId: String?,
        ticket: String?,
        role: UserRole,
        fromChatId: Boolean,
        enableVideo: Boolean,
        config: VideoEncoderConfig?,
    )

    fun updatePublishCameraTrack(open: Boolean)
    fun joinChannel(
        tengineId: String?,
        youAppId: String?,
        ticket: String?,
        role: UserRole,
        config: VideoEncoderConfig,
    )

    fun joinChannelEx(youAppId: String?, ticket: String?, role: Int)
    fun leaveChannel()
    fun leaveChannelEx(youAppId: String?, role: Int)
    fun joinCpRoom(youAppId: String?, ticket: String?, role: UserRole)
    fun joinVoiceRoom(youAppId: String?, ticket: String?, role: UserRole)
    fun startAudioMixing(path: String, loopBack: Boolean, cycle: Int, startPos: Int)
    fun stopAudioMixing()
    fun pauseAudioMixing()
    fun resumeAudioMixing()
    fun switchSpeakerPhone(enabled: Boolean): Boolean
    fun isSpeakerphoneEnabled(): Boolean
    fun playEffect(soundId: Int, filePath: String?, loopCount: Int, publish: Boolean)
    fun muteLocalVideoStream(mute: Boolean)
    fun muteLocalAudioStream(mute: Boolean)
    fun muteAllRemoteAudioStream(mute: Boolean)
    fun muteAllRemoteVideoStream(mute: Boolean)
    fun adjustAudioMixingVolume(volume: Int)
    fun adjustPlaybackSignalVolume(volume: Int)
    fun adjustRecordingSignalVolume(volume: Int)
    fun isJoinChannelInvoked(): Boolean
    fun isJoinChannelExInvoked(youAppId: String?): Boolean
    fun isJoinPartyInvoked(): Boolean
    fun destroy()

    fun muteRemoteAudioStream(uid: Int, mute: Boolean)
    fun resetHeadSet(speakerPhone: ((Boolean) -> Unit)?)
    fun getLogDir(): File

    fun setVideoEncoderConfig(config: VideoEncoderConfig?)
    /**
     * Convenience overload that passes a null channel id to the two-argument lookup.
     */
    fun getTextureView(index: Int): TextureView? = getTextureView(index, null)
    /**
     * Returns null when no view is available; StartPullTask turns a null here into a
     * RuntimeException.
     */
    fun getTextureView(index: Int, channelId: String?): TextureView?
    fun getTextureViewEx(index: Int, channelId: String?, role: Int): TextureView?

    fun startLocalPreview(view: TextureView)
    fun stopLocalPreview()

    /**
     * Mutable state exposed through the interface, so every implementation must back it with a
     * settable property.
     */
    var channelJoined: Boolean
    fun registerEventHandler(handler: RtcEventHandler?)
    fun unRegisterEventHandler(handler: RtcEventHandler?)
    fun clearEventHandler()
    fun updateClientRoleType(role: UserRole)
}
