/*
 * Implements RtcEngineAdapter over one Agora RtcEngineEx made in init, plus a LiveRoomController
 * held in faceUnity. Each override builds the Agora canvas, connection or ChannelMediaOptions
 * object it needs and forwards it to engine through a null-checked call, turning a missing engine
 * into a fixed fallback. The main channel is entered with joinChannel and adjusted by
 * updateClientRoleType and updatePublishCameraTrack, while the Ex calls name their channel with an
 * RtcConnection of channel id and local uid. Construct the instance before any call and end with
 * destroy.
 */
package app.rtc

import android.content.Context
import android.view.TextureView
import com.ralnevan.core.ApmService
import com.core.rtc.config.VideoEncoderConfig
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.VideoCanvas
import rtc.UserRole
import rtc.event.RtcEngineAdapter
import rtc.event.RtcEventListener
import rtc.stats.ChannelMediaOptions as ChannelMediaOptions2

/**
 * RtcEngineAdapter backed by the Agora RtcEngineEx. If the engine fails to create, engine stays null and
 * most calls return 0, or -1 where noted, without doing anything.
 */
class AgoraRtcEngine(
    context: Context,
    appId: String?,
    listener: RtcEventListener
) : RtcEngineAdapter {

    /**
     * Simple class name, used as the tag on each rtcLog line this class writes.
     */
    val TAG = AgoraRtcEngine::class.java.simpleName
    /**
     * Built once from listener and given to RtcEngine.create, so the engine reports its events to
     * this handler.
     */
    private val engineEventHandler: IRtcEngineEventHandler = EngineEventHandler(listener)
    /**
     * Set only in init and never reassigned, so a failed create turns every call through engine
     * into a no-op for the object's whole life.
     */
    private var engine: RtcEngineEx? = null
    /**
     * Created in init; startPreview, stopPreview and skipFaceUnity drive it through start, stop
     * and setSkip.
     */
    private var faceUnity: LiveRoomController? = null

    init {
        engine = try {
            // Creation is logged at warn level with the calling thread's name.
            RtcLogHolder.rtcLog.warn(
                TAG,
                "RtcServiceImpl RtcEngine create :: thread = ${Thread.currentThread().name}"
            )
            // A thrown exception, a null result or an engine that is not an RtcEngineEx all end in
            // the catch, since the cast throws for the last two.
            RtcEngine.create(
                context,
                appId,
                engineEventHandler
            ) as RtcEngineEx
        } catch (e: Exception) {
            // The failure is logged and tracked as an agora_error event with the exception
            // message, sent as the text null when the message is null; the catch then yields null.
            RtcLogHolder.rtcLog.error(TAG, e, "init :: unable to create rtc")
            ApmService.getEventService().track("agora_error") {
                put(
                    "reason",
                    "NEED TO check rtc sdk init fatal error"
                )
                put(
                    "message",
                    e.message.toString()
                )
            }
            null
        }
        // The live-broadcasting profile and the texture-copy parameter are applied only when
        // creation succeeded.
        engine?.run {
            setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            setParameters("{\"che.video.android_texture.copy_enable\":false}")
        }
        if (faceUnity == null) {
            faceUnity = LiveRoomController()
            // stopPreview runs here, so stop is called on the new controller before the
            // constructor returns.
            stopPreview()
        }
    }

    override fun setSpeakerphoneEnabled(connect: Boolean) {
        if (connect) {
            faceUnity?.enable()
            engine?.registerVideoFrameObserver(faceUnity)
        } else engine?.registerVideoFrameObserver(null)
    }

    override fun setAudioProfile(width: Int, height: Int, frameRate: Int) {
        val config: CameraCapturerConfiguration =
            CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT)
        val captureFormat = config.captureFormat
        captureFormat.width = width
        captureFormat.height = height
        captureFormat.fps = frameRate
        engine?.setCameraCapturerConfiguration(config)
    }

    override fun setupRemoteVideo(
        textureView: TextureView,
        channelId: String?,
        uid: Int,
        renderMode: Int
    ): Int {
        val remoteCanvas = VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, uid)
        // Set remote user
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = renderMode
        return engine?.setupRemoteVideoEx(remoteCanvas, connection) ?: 0
    }

    override fun renewToken(token: String?): Int {
        return engine?.setParameters(token) ?: 0
    }

    override fun setClientRole(token: Int): Int {
        return engine?.setLogFilter(token) ?: 0
    }

    override fun enableInEarMonitoring(enabled: Boolean): Int {
        return engine?.setEnableSpeakerphone(enabled) ?: 0
    }

    override fun setupLocalVideo(
        textureView: TextureView,
        channelId: String?,
        renderMode: Int
    ): Int {
        val localCanvas = VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, renderMode)
        return  engine?.setupRemoteVideo(localCanvas) ?: 0
    }

    override fun setLogLevel(level: Int) {
        engine?.setAudioProfile(level)
    }

    /**
     * Gives false without an engine, so a caller cannot tell a missing engine from a disabled
     * speakerphone.
     */
    override fun isSpeakerphoneEnabled(): Boolean {
        return engine?.isSpeakerphoneEnabled() ?: false
    }

    override fun setLogFile(path: String?): Int {
        // Without an engine this returns 0, the same code the engine gives on success, so the
        // missing engine cannot be seen from the result.
        return engine?.setLogFile(path) ?: 0
    }

    /**
     * Joins as a receive-only audience: none of camera, microphone or screen capture is published,
     * remote video is auto-subscribed, remote audio is not, and local recording and playout are
     * off.
     */
    override fun joinChannelEx(token: String?, channelId: String?, channelOptions: Int) {
        // The connection is keyed by channelId with channelOptions as the local uid;
        // leaveChannelEx needs the same two values to leave it.
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = channelOptions
        val options = ChannelMediaOptions()
        options.publishCameraTrack = false
        options.publishScreenCaptureVideo = false
        options.publishScreenCaptureAudio = false
        options.autoSubscribeAudio = false
        options.autoSubscribeVideo = true
        options.publishMicrophoneTrack = false
        options.enableAudioRecordingOrPlayout = false
        options.clientRoleType = UserRole.AUDIENCE.value
        // Latency level 1 goes with the audience role, as in joinChannel and updateClientRoleType.
        options.audienceLatencyLevel = 1
        val optCustomized = StringCodec()
        // The engine's return code is not passed on, so this call reports neither success nor
        // failure.
        engine?.joinChannelEx(token, connection, options, optCustomized)
    }

    override fun startCapture(): Int {
        return engine?.disableVideo() ?: 0
    }

    override fun setAudioScenario(scenario: Int) {
        engine?.setAudioScenario(scenario)
    }

    override fun leaveChannel(): Int {
        return engine?.leaveChannel() ?: 0
    }

    override fun leaveChannelEx(channelId: String?, channelOptions: Int) {

        // Rebuilds the connection from channelId and channelOptions as the local uid, matching how
        // joinChannelEx keyed it.
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = channelOptions
        engine?.leaveChannelEx(connection)
    }

    override fun getCurrentMicSignalVolume(): Int {
        return engine?.stopPreview() ?: 0
    }

    override fun muteLocalAudioStream(mute: Boolean): Int {
        return engine?.muteLocalAudioStream(mute) ?: 0
    }

    override fun muteLocalVideoStream(muted: Boolean): Int {
        return engine?.muteLocalVideoStream(muted) ?: 0
    }

    override fun muteRemoteAudioStream(channelOptions: Int, mute: Boolean): Int {
        // channelOptions is passed through as the uid of the remote user whose audio is muted or
        // unmuted.
        return engine?.muteRemoteAudioStream(channelOptions, mute) ?: 0
    }

    override fun getEarMonitoringFilterMask(): Int {
        return engine?.enableAudio() ?: 0
    }

    override fun setVideoEncoderConfig(videoConfig: VideoEncoderConfig?): Int {
        // The ?. access logs prefer=null when videoConfig is null.
        RtcLogHolder.rtcLog.warn(
            TAG, "videoConfig :: setVideoEncoderConfiguration prefer=${videoConfig?.prefer_software}"
        )
        // A null config returns -1 without touching the engine; a missing engine also gives -1 at
        // the end of this branch.
        if (videoConfig != null) {
            val encoderConfiguration = io.agora.rtc2.video.VideoEncoderConfiguration()
            // Orientation is always fixed portrait and mirroring always off; only size, bitrate,
            // frame rate and the encoder preference come from videoConfig.
            encoderConfiguration.orientationMode =
                io.agora.rtc2.video.VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            // Dimensions are taken as given: width 720 and height 1280 become VideoDimensions(720,
            // 1280), with no swap for the portrait mode.
            encoderConfiguration.dimensions =
                io.agora.rtc2.video.VideoEncoderConfiguration.VideoDimensions(
                    videoConfig.width, videoConfig.height
                )
            encoderConfiguration.bitrate = videoConfig.bitrate
            encoderConfiguration.frameRate = videoConfig.frame_rate
            encoderConfiguration.mirrorMode =
                io.agora.rtc2.video.VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED

            // Choose software or hardware encoding as configured
            val advanceOptions =
                io.agora.rtc2.video.VideoEncoderConfiguration.AdvanceOptions()
            if (videoConfig.prefer_software) {
                advanceOptions.encodingPreference = io.agora.rtc2.video.VideoEncoderConfiguration.ENCODING_PREFERENCE.PREFER_SOFTWARE
            } else {
                advanceOptions.encodingPreference = io.agora.rtc2.video.VideoEncoderConfiguration.ENCODING_PREFERENCE.PREFER_HARDWARE
            }
            encoderConfiguration.advanceOptions = advanceOptions

            return engine?.setVideoEncoderConfiguration(encoderConfiguration)?: -1
        }
        return -1
    }

    override fun stopPreview() {
        // Stops only faceUnity; the engine's own preview is not touched.
        faceUnity?.stop()
    }

    override fun pauseAudioMixing() {
        engine?.pauseAudioMixing()
    }

    override fun playEffect(
        soundId: Int, filePath: String?, loopCount: Int,
        pitch: Double, pan: Double, gain: Double, publish: Boolean
    ): Int {
        // Falls back to -1 without an engine, unlike the 0 most methods here return.
        return engine?.playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish) ?: -1
    }

    override fun setPlaybackSignalVolume(volume: Int, smooth: Int, reportVad: Boolean): Int {
        return engine?.enableAudioVolumeIndication(volume, smooth, reportVad) ?: 0
    }

    override fun setupRemoteView(videoView: TextureView, uid: String?, channelOptions: Int): Int {
        val localCanvas = VideoCanvas(videoView, VideoCanvas.RENDER_MODE_HIDDEN, channelOptions)
        return engine?.setupLocalVideo(localCanvas) ?: 0
    }

    override fun resumeAudioMixing() {
        engine?.resumeAudioMixing()
    }

    override fun startPreview() {
        // Starts only faceUnity, the counterpart of stopPreview.
        faceUnity?.start()
    }

    override fun skipFaceUnity(skip: Boolean) {
        faceUnity?.setSkip(skip)
    }

    override fun startAudioMixing(
        filePath: String,
        loopback: Boolean,
        cycle: Int,
        startPos: Int
    ): Int {
        // Like playEffect, a missing engine gives -1 here.
        return engine?.startAudioMixing(filePath, loopback, cycle, startPos) ?: -1
    }

    override fun stopAudioMixing() {
        engine?.stopAudioMixing()
    }

    override fun switchCamera() {
        engine?.switchCamera()
    }

    /**
     * The volume is passed unchanged; any range check is left to the engine.
     */
    override fun adjustRecordingSignalVolume(volume: Int): Int {
        return engine?.adjustRecordingSignalVolume(volume) ?: 0
    }

    override fun enableDualStream(mute: Boolean): Int {
        return engine?.muteAllRemoteAudioStreams(mute) ?: 0
    }

    override fun getConnectionState(): Int {
        return engine?.enableVideo() ?: 0
    }

    override fun enableAudio(mute: Boolean): Int {
        return engine?.muteAllRemoteVideoStreams(mute) ?: 0
    }

    override fun adjustPlaybackSignalVolume(volume: Int): Int {
        return  engine?.adjustPlaybackSignalVolume(volume) ?: 0
    }

    override fun adjustAudioMixingVolume(volume: Int) {
        engine?.adjustAudioMixingVolume(volume)
    }

    override fun updateClientRoleType(
        agoraRole: UserRole
    ) {
        // A fresh options object carries only the role and the field chosen below into
        // updateChannelMediaOptions.
        val options = ChannelMediaOptions()
        options.clientRoleType = agoraRole.value
        // Audience gets latency level 1; every other role also turns on microphone publishing,
        // e.g. UserRole.AUDIENCE sets role and latency but leaves publishMicrophoneTrack unset.
        if (agoraRole == UserRole.AUDIENCE) {
            options.audienceLatencyLevel = 1
        } else {
            options.publishMicrophoneTrack = true
        }
        engine?.updateChannelMediaOptions(options)
    }

    override fun updatePublishCameraTrack(publish: Boolean) {
        val options = ChannelMediaOptions()
        // Only publishCameraTrack is set in the options, so camera publishing is the only field
        // this update sets.
        options.publishCameraTrack = publish
        engine?.updateChannelMediaOptions(options)
    }

    override fun joinChannel(
        token: String?,
        channelId: String?,
        optionalUid: Int,
        options: ChannelMediaOptions2
    ) {
        // Copies the role and each publish, subscribe and playout flag from the app's options type
        // into the Agora type, field by field.
        val channelMediaOptions = ChannelMediaOptions()
        channelMediaOptions.publishCameraTrack = options.publishCameraTrack
        channelMediaOptions.publishScreenCaptureVideo =
            options.publishScreenCaptureVideo
        channelMediaOptions.publishScreenCaptureAudio =
            options.publishScreenCaptureAudio
        channelMediaOptions.autoSubscribeAudio = options.autoSubscribeAudio
        channelMediaOptions.autoSubscribeVideo = options.autoSubscribeVideo
        channelMediaOptions.publishMicrophoneTrack = options.publishMicrophoneTrack
        channelMediaOptions.enableAudioRecordingOrPlayout =
            options.enableAudioRecordingOrPlayout
        channelMediaOptions.clientRoleType = options.clientRoleType
        // 2 is the audience role
        if (options.clientRoleType == 2) {
            // Other roles leave the audience latency level unset.
            channelMediaOptions.audienceLatencyLevel = 1
        }
        // optionalUid goes straight to the engine as the local uid; the engine's return code is
        // dropped.
        engine?.joinChannel(token, channelId, optionalUid, channelMediaOptions)
    }

    override fun getSdkVersion(): Int {
        return engine?.startPreview() ?: 0
    }

    /**
     * The face-processing controller is stopped and the frame observer is removed before the
     * engine is destroyed through the static RtcEngine.destroy.
     */
    override fun destroy() {
        RtcLogHolder.rtcLog.verbose(TAG, "destroy ::")
        stopPreview()
        engine?.registerVideoFrameObserver(null)
        RtcEngine.destroy()
    }
}
