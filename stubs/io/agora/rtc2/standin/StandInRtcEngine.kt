// Stand-in for the Agora RTC native engine (io.agora.rtc2): a plain engine with no audio/video that keeps the
// channel, role and mute state and delivers the engine's events (join, the other side in, leave, role, connection) on
// the main thread.
package io.agora.rtc2.standin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.TextureView
import api.ApiClient
import com.core.rtc.config.VideoEncoderConfig
import org.json.JSONObject
import rtc.RtcVendor
import rtc.UserRole
import rtc.VideoSourceType
import rtc.event.RtcEngineAdapter
import rtc.event.RtcEngineFactory
import rtc.event.RtcEventListener
import rtc.stats.ChannelMediaOptions as ChannelMediaOptions2
import java.net.URL

/** Registered at the app's start: RtcService.registerEngineProvider(StandInRtcEngineFactory()). */
class StandInRtcEngineFactory(private val vendor: RtcVendor = RtcVendor.AGORA) : RtcEngineFactory {
    override val type: RtcVendor
        get() = vendor

    override fun createEngine(context: Context, listener: RtcEventListener): RtcEngineAdapter =
        StandInRtcEngine(listener)
}

class StandInRtcEngine(private val listener: RtcEventListener) : RtcEngineAdapter {
    companion object {
        const val CONNECTION_STATE_DISCONNECTED = 1
        const val CONNECTION_STATE_CONNECTING = 2
        const val CONNECTION_STATE_CONNECTED = 3
        const val REASON_JOIN_SUCCESS = 1
        const val REASON_LEAVE_CHANNEL = 5
        const val ROLE_BROADCASTER = 1
        const val ROLE_AUDIENCE = 2
        const val LOCAL_VIDEO_STATE_STOPPED = 0
        const val LOCAL_VIDEO_STATE_CAPTURING = 1
    }

    private val main = Handler(Looper.getMainLooper())
    private var channel: String? = null
    private var uid = 0
    private var joinedAt = 0L
    private var connectionState = CONNECTION_STATE_DISCONNECTED
    private var role = ROLE_AUDIENCE
    private var speakerOn = true
    private var localAudioMuted = false
    private var localVideoMuted = false
    private var localVideoEnabled = true
    private var audioEnabled = true
    private val mutedRemote = HashSet<Int>()
    private var mixingVolume = 100
    private var playbackVolume = 100
    private var recordingVolume = 100
    private var callId = 0

    /** Whether the local audio stream is muted (read by tests). */
    fun isLocalAudioMuted(): Boolean = localAudioMuted

    fun isLocalVideoMuted(): Boolean = localVideoMuted

    fun isRemoteAudioMuted(uid: Int): Boolean = uid in mutedRemote

    fun currentChannel(): String? = channel

    private fun post(event: RtcEventListener.() -> Unit) {
        main.post { listener.event() }
    }

    private fun join(channelId: String?, uid: Int) {
        // Agora's join rejects an empty channel name through a negative return value; here nothing
        // is returned, and onError(2) is posted on the main thread instead.
        if (channelId.isNullOrEmpty()) {
            post { onError(2) }
            return
        }
        // There is no check for an existing channel: Agora refuses a second join while in one, but
        // here the new channel replaces the old with no leave event.
        channel = channelId
        this.uid = uid
        joinedAt = SystemClock.elapsedRealtime()
        callId++
        connectionState = CONNECTION_STATE_CONNECTED
        post {
            onConnectionStateChanged(CONNECTION_STATE_CONNECTING, 0)
            onConnectionStateChanged(CONNECTION_STATE_CONNECTED, REASON_JOIN_SUCCESS)
            joinChannelSuccess(channelId, uid, 0)
        }
        reportOthersIn(channelId, uid)
    }

    /**
     * A real engine hears from its servers who else is in the channel; here the backend stand-in answers for them
     * (rtc/v1/channel_members), and each other uid in is reported joined, with its first video frame.
     */
    private fun reportOthersIn(channelId: String, uid: Int) = Thread {
        val others = try {
            val json = URL(ApiClient.baseUrl + "rtc/v1/channel_members?channel_id=" + channelId).readText()
            JSONObject(json).optJSONArray("data")?.let { a -> (0 until a.length()).map { a.getInt(it) } }.orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
        // Only users already in the channel at join time are reported, and only once; unlike
        // Agora, later arrivals and departures raise no event.
        for (other in others - uid) post {
            if (channel == channelId) {
                userJoined(other, 0)
                // The frame size is fixed at 360×640, and no frame is ever rendered.
                firstRemoteVideoFrame(other, 360, 640, 0)
            }
        }
    }.start()

    private fun leave(): Int {
        if (channel == null) return 0
        channel = null
        mutedRemote.clear()
        connectionState = CONNECTION_STATE_DISCONNECTED
        // Agora also delivers onLeaveChannel with call statistics; here only the connection change
        // is sent.
        post { onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, REASON_LEAVE_CHANNEL) }
        return 0
    }

    override fun joinChannel(token: String, channelId: String, uid: Int, options: ChannelMediaOptions2) = join(channelId, uid)

    override fun joinChannelEx(token: String?, channelId: String?, uid: Int) = join(channelId, uid)

    override fun leaveChannel(): Int = leave()

    override fun leaveChannelEx(channelId: String?, uid: Int) {
        if (channelId == null || channelId == channel) leave()
    }

    override fun getConnectionState(): Int = connectionState

    override fun setClientRole(audience: Int): Int {
        val old = role
        role = audience
        if (old != audience) post { clientRoleChanged(old, audience) }
        return 0
    }

    override fun updateClientRoleType(role: UserRole) {
        setClientRole(if (role == UserRole.AUDIENCE) ROLE_AUDIENCE else ROLE_BROADCASTER)
    }

    override fun muteLocalAudioStream(mute: Boolean): Int {
        localAudioMuted = mute
        return 0
    }

    override fun muteLocalVideoStream(mute: Boolean): Int {
        localVideoMuted = mute
        return 0
    }

    override fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int {
        if (mute) mutedRemote += uid else mutedRemote -= uid
        return 0
    }

    override fun enableAudio(enabled: Boolean): Int {
        audioEnabled = enabled
        return 0
    }

    override fun enableLocalVideo(enabled: Boolean): Int {
        localVideoEnabled = enabled
        val state = if (enabled) LOCAL_VIDEO_STATE_CAPTURING else LOCAL_VIDEO_STATE_STOPPED
        post { localVideoStateChanged(VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, state, 0) }
        return 0
    }

    override fun startPreview() {
        post { localVideoStateChanged(VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, LOCAL_VIDEO_STATE_CAPTURING, 0) }
    }

    override fun stopPreview() {
        post { localVideoStateChanged(VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, LOCAL_VIDEO_STATE_STOPPED, 0) }
    }

    override fun renewToken(token: String?): Int = 0

    override fun setSpeakerphoneEnabled(enabled: Boolean) {
        speakerOn = enabled
    }

    override fun isSpeakerphoneEnabled(): Boolean = speakerOn

    override fun adjustAudioMixingVolume(volume: Int) {
        mixingVolume = volume
    }

    override fun adjustPlaybackSignalVolume(volume: Int): Int {
        playbackVolume = volume
        return 0
    }

    override fun adjustRecordingSignalVolume(volume: Int): Int {
        recordingVolume = volume
        return 0
    }

    override fun getPlayoutVolume(): Int = playbackVolume

    override fun getCallId(): Int = callId

    override fun getSdkVersion(): Int = 0

    override fun setAudioProfile(profile: Int, scenario: Int, mode: Int) {}

    override fun setAudioScenario(profile: Int) {}

    override fun setupRemoteVideo(view: TextureView, channelId: String?, uid: Int, renderMode: Int): Int = 0

    override fun setupRemoteView(view: TextureView, channelId: String?, uid: Int): Int = 0

    override fun setupLocalVideo(view: TextureView, channelId: String?, renderMode: Int): Int = 0

    override fun setRemoteRenderMode(uid: Int, renderMode: Int, mirrorMode: Boolean): Int = 0

    override fun setLogLevel(logging: Int) {}

    override fun setLogFile(path: String?): Int = 0

    override fun setVideoEncoderConfig(config: VideoEncoderConfig): Int = 0

    override fun enableDualStream(enabled: Boolean): Int = 0

    override fun updatePublishCameraTrack(enabled: Boolean) {}

    override fun skipFaceUnity(skip: Boolean) {}

    override fun switchCamera() {}

    override fun getAudioMixingDuration(): Int = 0

    override fun startAudioMixing(filePath: String?, loopback: Boolean, cycle: Int, startPos: Int): Int {
        post { onAudioMixingStateChanged(710, 0) }
        return 0
    }

    override fun pauseAudioMixing() {
        post { onAudioMixingStateChanged(711, 0) }
    }

    override fun resumeAudioMixing() {
        post { onAudioMixingStateChanged(710, 0) }
    }

    override fun stopAudioMixing() {
        post { onAudioMixingStateChanged(713, 0) }
    }

    override fun playEffect(soundId: Int, filePath: String?, loopCount: Int, pitch: Double, pan: Double, gain: Double, publish: Boolean): Int {
        // The finished event is posted at once with no sound played, whereas Agora sends it when
        // playback ends.
        post { onAudioEffectFinished(soundId) }
        return 0
    }

    override fun destroy() {
        leave()
    }
}
