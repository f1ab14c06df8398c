/*
 * Declares the contract for a real-time audio and video service. It covers identity and live mode,
 * several ways to join and leave channels, audio mixing and effects, muting and volume of local
 * and remote streams, and TextureView access for rendering users. Callers register RtcEventHandler
 * instances for events and read or write channelJoined. No implementation is given here, so any
 * required order of calls is set by the implementing class.
 */
package com.core.rtc.service

import android.view.TextureView
import com.core.rtc.config.VideoEncoderConfig
import java.io.File
import rtc.LiveType
import rtc.UserRole
import rtc.event.RtcEventHandler

interface IRtcService {
    fun fuIsTracking(): Int
    fun skipFaceUnity(skip: Boolean)
    fun setFacing(facing: Int)
    fun resetFaceProcessor()

    fun getUid(): String?
    fun setUid(uid: String)
    fun setLiveMode(mode: LiveType?)
    fun getLiveMode(): LiveType?

    /**
     * The camera is published only when publishCamera is true; config may be null.
     */
    fun joinEvbeRo(
        token: String?,
        channelId: String?,
        role: UserRole,
        publishCamera: Boolean,
        publishMic: Boolean,
        config: VideoEncoderConfig?,
    )

    fun updatePublishCameraTrack(open: Boolean)
    /**
     * Unlike joinEvbeRo, this requires a non-null encoder config and takes an extra info string.
     */
    fun joinChannel(
        token: String?,
        info: String?,
        channelId: String?,
        role: UserRole,
        config: VideoEncoderConfig,
    )

    /**
     * The Ex variants identify the user by an Int uid together with a channel, while getUid and
     * setUid use a String.
     */
    fun joinChannelEx(token: String?, channelId: String?, uid: Int)
    fun leaveChannel()
    fun leaveChannelEx(channelId: String?, uid: Int)
    fun joinCpRoom(token: String?, channelId: String?, role: UserRole)
    fun joinVoiceRoom(token: String?, channelId: String?, role: UserRole)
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
    fun isJoinChannelExInvoked(channelId: String?): Boolean
    fun isJoinPartyInvoked(): Boolean
    fun destroy()

    fun muteRemoteAudioStream(uid: Int, mute: Boolean)
    fun resetHeadSet(speakerPhone: ((Boolean) -> Unit)?)
    fun getLogDir(): File

    fun setVideoEncoderConfig(config: VideoEncoderConfig?)
    /**
     * This default overload forwards with a null channelId, so implementers only need to write the
     * two-argument form.
     */
    fun getTextureView(uid: Int): TextureView? = getTextureView(uid, null)
    fun getTextureView(uid: Int, channelId: String?): TextureView?
    fun getTextureViewEx(uid: Int, channelId: String?, localUid: Int): TextureView?

    fun startLocalPreview(view: TextureView)
    fun stopLocalPreview()

    /**
     * Declared as var, so every implementation must expose both a getter and a setter.
     */
    var channelJoined: Boolean
    fun registerEventHandler(handler: RtcEventHandler?)
    fun unRegisterEventHandler(handler: RtcEventHandler?)
    fun clearEventHandler()
    fun updateClientRoleType(role: UserRole)
}
