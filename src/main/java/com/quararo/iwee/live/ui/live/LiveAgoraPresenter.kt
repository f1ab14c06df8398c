/*
 * Connects a live video room to an RTC service, joins and leaves its channel, reacts to the
 * service's callbacks, and collects call-quality numbers that are reported once when the call
 * ends. The flow is: initRtcService sets up the service and its event handler, enterLiveRoom picks
 * a role and joinAgoraChannel builds the encoder settings and joins. The event handler then
 * updates shared flags, timestamps and sample lists from callback threads, posting UI work to the
 * main thread. reportLiveData stops further sampling, averages the samples, sends them through the
 * controller and stores a network-quality flag that the next join reads.
 */
package com.quararo.iwee.live.ui.live

import android.content.Context
import android.text.TextUtils
import android.view.View
import applog.AppLog
import game.GameManager
import app.live.LiveStateHolder
import app.live.toVideoEncoderConfig
import app.util.ScreenUtils
import app.resources.FlagStore
import app.room.VideoRoomUtils
import strings.StringResIds
import app.util.CryptoUtil
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.rtc.RtcService
import com.core.rtc.config.VideoEncoderConfig
import com.core.rtc.service.IRtcService
import com.core.uikit.view.makeup.beautypanel.BeautyFilter
import com.core.uikit.view.makeup.view.MakeupPanelCallback
import live.room.LiveRoomState
import rtc.LiveType
import rtc.RtcVendor
import rtc.UserRole
import rtc.VideoSourceType
import rtc.event.RtcEventHandler
import rtc.stats.AudioVolumeInfo
import rtc.stats.ChannelStats
import rtc.stats.LocalVideoStats
import rtc.stats.RtcStats
import taskqueue.MainThread
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base presenter for the live room; the view, controller and member passed in are handed to
 * LiveRoomContext, which supplies videoRoom, isSelfRoom, view, controller and member used
 * throughout.
 */
open class LiveAgoraPresenter(view: LiveFragmentView?, controller: LiveRoomController?, member: Member?) : LiveRoomContext(view, controller, member) {
    
    companion object {
        private const val TAG = "LiveAgoraPresenter"
    }

    /**
     * Receives beauty-panel changes and forwards each one to GameManager's video processor.
     */
    val beautyListener: MakeupPanelCallback = BeautyEffectListener()
    

    /**
     * Set only by initRtcService; every later call goes through a null-safe call, so nothing
     * happens while no service exists.
     */
    var rtcService: IRtcService? = null
        private set
    var mPendingNewState: Int? = 0


    /**
     * Set on the first joinChannelSuccess only; later success callbacks keep the first value.
     */
    var mJoinTime: Long? = null
    /**
     * Set on the first userJoined only and used by firstRemoteVideoFrame to measure how long the
     * first remote frame took.
     */
    var mUserJoinTime: Long? = null

    /**
     * The remote flag gates collection of receive-side stats in audioStats, so rx samples only
     * start after a remote frame has arrived.
     */
    var mLocalVideoFrameShown: Boolean = false
    var mRemoteVideoFrameShown: Boolean = false

    /**
     * Kbit/s samples appended from callback threads and read in reportLiveData, hence the
     * copy-on-write lists.
     */
    var rxRates = CopyOnWriteArrayList<Int>()
    var txRates = CopyOnWriteArrayList<Int>()
    /**
     * Latest cumulative totals from rtcStats (overwritten, not summed); getFrozenRate divides one
     * by the other.
     */
    var frozenTime: Int = 0
    var activeTime: Long = 0L

    /**
     * Packet-loss samples, appended on every audioStats call that passes its gate, including zero
     * values.
     */
    var rxPacLossRates = CopyOnWriteArrayList<Int>()
    var txPacLossRates = CopyOnWriteArrayList<Int>()

    /**
     * Bad counts track consecutive samples with loss above 30 and reset to 0 after any better
     * sample; rounds count every fourth consecutive bad sample and are never reset here.
     */
    var txBadRounds: Int = 0
    var rxBadRounds: Int = 0
    var txBadCount: Int = 0
    var rxBadCount: Int = 0
    /**
     * Becomes 1 once any local video stats report a non-zero sent bitrate and is reported as
     * could_camera_capture.
     */
    var cameraStatus: Int = 0

    /**
     * Quality samples for uid 0 only; zero values are skipped when added.
     */
    var netQualities = CopyOnWriteArrayList<Int>()

    /**
     * Hold wall-clock time spent inside the joinChannel and leaveChannel calls, reported once by
     * leaveAgoraChannel.
     */
    private var agoraJoinDuration = 0L
    private var agoraLeaveDuration = 0L

    /**
     * Set on the main thread after the first userJoined so the view's onUserJoined runs once; also
     * gates anchor speech detection.
     */
    var userJoined: Boolean = false
    var channelConnected: Boolean = false
    /**
     * Once true, networkQuality, audioStats and rtcStats return early, freezing the samples being
     * averaged.
     */
    private var dataReported: Boolean = false
    var anchorSpeaking: Boolean = false

    /**
     * Null until the first audio-route callback, then true only for routing value 3.
     */
    private var audioRouteLoudSpeaker: Boolean? = null

    /**
     * Makes leaveAgoraChannel send its timing event at most once per presenter.
     */
    private var leaveReported = false

    /**
     * Must run before enterLiveRoom, since the join relies on rtcService and the registered
     * handler; a null context leaves rtcService null and turns the rest into no-ops.
     */
    fun initRtcService(context: Context?) {
        rtcService = if (context != null) RtcService.getInstance(
            context,
            RtcVendor.AGORA.value
        )  else null

        // If a channel or party join was already invoked on the shared instance, it is left first
        // (and tracked) so the new join does not stack on an old session.
        if (rtcService?.isJoinChannelInvoked() == true || rtcService?.isJoinPartyInvoked() == true) {
            LiveRoomState.trackMonitor("join_1v1_leave_channel", videoRoom?.live_id, videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id)
            rtcService?.leaveChannel()
        }
        AppLog.logger.warn(TAG, "unRegisterEventHandler :: init")
        // Removes any earlier registration of this handler before adding it, so calling init again
        // does not register it twice.
        rtcService?.unRegisterEventHandler(agoraEventHandler)
        rtcService?.registerEventHandler(agoraEventHandler)
        rtcService?.setLiveMode(LiveType.VIDEO_CALL)
        videoRoom?.let { view?.refreshStageVideoView(it) }
    }

    /**
     * Logs the room id, status and self RTC server, then delegates to joinAgoraChannel with the
     * given role.
     */
    private fun joinVideoLiveRoom(room: VideoRoom, role: UserRole) {
        AppLog.logger.info(TAG, "joinVideoLiveRoom-" + "成功进入房间，房间id : " + room.getRoom_id() + ", " +
                "status =" + room.getStatus() + " rtcServer = " + VideoRoomUtils.getSelfRtcServer(room))
        joinAgoraChannel(room, role)
    }

    /**
     * Role choice: own room gives PRESENT; otherwise a member listed in the room gives MIC_SPEAKER
     * and anyone else AUDIENCE. member must be non-null when the room is not the member's own,
     * because of the !! below.
     */
    protected fun enterLiveRoom(videoRoom: VideoRoom){
        if(isSelfRoom){
            joinVideoLiveRoom(videoRoom, UserRole.PRESENT)
        }else{
            if(VideoRoomUtils.findMemberById(videoRoom, member!!.id) != null){
                joinVideoLiveRoom(videoRoom, UserRole.MIC_SPEAKER)
            }else{
                joinVideoLiveRoom(videoRoom, UserRole.AUDIENCE)
            }
        }
    }

    /**
     * Builds the encoder config from the self RTC server, or an empty VideoEncoderConfig when
     * there is none, and only picks width and bitrate itself when that config has width 0.
     */
    private fun joinAgoraChannel(room: VideoRoom?, role: UserRole) {
        var videoConfig = if (room != null) VideoRoomUtils.getSelfRtcServer(room)?.toVideoEncoderConfig() else null
        if (videoConfig == null) {
            videoConfig = VideoEncoderConfig()
        }

        // Defaults are 480 wide at 450; a video option with width 480 replaces the bitrate, and if
        // several match the last one wins.
        if (videoConfig.width == 0) {
            var width = 480
            var bitrate = 450
            val rtcServer = if (room != null) VideoRoomUtils.getSelfRtcServer(room) else null
            val videoOptions = rtcServer?.video_options
            if (videoOptions != null) {
                videoOptions.forEach {
                    if (it.width == 480) {
                        bitrate = it.bitrate
                    }
                }
            }

            val screenWidth = ScreenUtils.getScreenWidth(AppContextHolder.getContext())
            // An anchor on a screen at least 540 wide, with the FlagStore flag off, is raised to
            // 540 at 600 (or the 540 option's bitrate), and to 720 at 1200 when the screen is at
            // least 720 and hd_switch is 1. Example: screen 1080, hd_switch 1, a 720 option with
            // bitrate 1000 gives width 720, bitrate 1000.
            if(!FlagStore.micEnabled && member != null && member!!.isAnchor && screenWidth >= 540){
                width = 540
                bitrate = 600

                if (videoOptions != null) {
                    videoOptions.forEach {
                        if (540 == it.width) {
                            bitrate = it.bitrate
                        }
                    }
                }

                if(screenWidth >= 720){
                    var hdSwitch = false
                    if(room != null) {
                        hdSwitch = VideoRoomUtils.getSelfRtcServer(room)?.hd_switch == 1
                    }
                    //设备支持 720 并且 服务端开启720分辨率开关
                    if(hdSwitch){
                        width = 720
                        bitrate = 1200

                        if (videoOptions != null) {
                            videoOptions.forEach {
                                if (720 == it.width) {
                                    bitrate = it.bitrate
                                }
                            }
                        }
                    }
                }
            } else if (FlagStore.micEnabled) {
                ToastUtils.showTextToastDefault(AppContextHolder.getContext().getString(StringResIds.live_poor_network_local))
                if (videoOptions != null) {
                    videoOptions.forEach {
                        if (!TextUtils.isEmpty(it.video_type) && "weak_net" == it.video_type) {
                            width = it.width
                            bitrate = it.bitrate
                        }
                    }
                }
            }

            videoConfig.width = width// camera 分辨率
            videoConfig.bitrate = bitrate // 码率
        }

        AppLog.logger.info(TAG, "joinAgoraChannel::" +
                " channel_id = ${videoRoom?.getChannel_id()}" +
                " videoConfig width = ${videoConfig.width}, bitrate = ${videoConfig.bitrate} poorNetQuality=${FlagStore.micEnabled} hdSwitch=${room?.let { VideoRoomUtils.getSelfRtcServer(it) }?.hd_switch} audio=${videoConfig.reduce_audio} " +
                "first_frame=${videoConfig.promote_first_frame} resolution=${videoConfig.auto_resolution}" +
                ", h265 = ${videoConfig.enable_h265} log_upload = ${videoConfig.upload_log} netQualityNorm=${VideoRoomUtils.getSelfRtcServer(room)?.net_quality_norm} pvc=${videoConfig.enable_pvc} sr=${videoConfig.enable_sr}")

        // Extra fields for the join_channel event; the h265, pvc and sr fields are open only when
        // the matching config value is exactly 1.
        val extra = HashMap<String, String>()
        extra.put("width", videoConfig.width.toString())
        extra.put("bitrate", videoConfig.bitrate.toString())
        extra.put("poor_net_quality", FlagStore.micEnabled.toString())
        extra.put("h265", if (videoConfig.enable_h265 == 1) "h265_open" else "h265_close")
        extra.put("pvc", if (videoConfig.enable_pvc == 1) "pvc_open" else "pvc_close")
        extra.put("sr", if (videoConfig.enable_sr == 1) "sr_open" else "sr_close")
        LiveRoomState.trackMonitor("join_channel", videoRoom?.live_id, videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id, null, null, extra)

        view?.checkNetState()
        // Timestamp stored in shared LiveRoomState for the live-duration record, while
        // agoraJoinDuration is turned into the elapsed time of the joinChannel call itself.
        LiveRoomState.liveDuration?.joinAgoraTime = System.currentTimeMillis()
        agoraJoinDuration = System.currentTimeMillis()
        // Missing access token, push URL or channel id are passed as empty strings rather than
        // skipping the join.
        rtcService?.joinChannel(
            (if (room != null) VideoRoomUtils.getSelfRtcServer(room) else null)?.access_token
                ?: "",
            (if (room != null) VideoRoomUtils.getSelfRtcServer(room) else null)?.push_url
                ?: "",
            room?.getChannel_id() ?: "", role, videoConfig
        )
        agoraJoinDuration = System.currentTimeMillis() - agoraJoinDuration
        afterJoin()
    }

    fun afterJoin(){

    }

    /**
     * Unregisters the handler before leaving, so callbacks raised during or after leaveChannel no
     * longer reach this presenter, then reports join and leave call durations once.
     */
    protected fun leaveAgoraChannel() {
        rtcService?.unRegisterEventHandler(agoraEventHandler)
        agoraLeaveDuration = System.currentTimeMillis()
        rtcService?.leaveChannel()
        agoraLeaveDuration = System.currentTimeMillis() - agoraLeaveDuration

        if (!leaveReported) {
            leaveReported = true
            var extra = HashMap<String, String>()
            extra.put("agora_join_time", "$agoraJoinDuration")
            extra.put("agora_leave_time", "$agoraLeaveDuration")
            LiveRoomState.trackMonitor("agora_sdk_time", videoRoom?.live_id, videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id, null, null, extra)
        }
    }

    /**
     * Flushes the shared video processor from GameManager; does nothing when there is none.
     */
    fun releaseBeauty() {
        GameManager.getVideoProcessor()?.flush()
    }

    /**
     * Only the exact string camera_open publishes the camera track; any other value, including
     * null, stops publishing.
     */
    fun setCameraPublishing(value: String?) {
        if ("camera_open".equals(value)) {
            rtcService?.updatePublishCameraTrack(true)
        } else {
            rtcService?.updatePublishCameraTrack(false)
        }
    }

    fun openVideoFront(facing: Int) {
        rtcService?.setFacing(facing)
    }

    /**
     * Plays the join sound only while LiveStateHolder says we are in the room and the room's
     * go_live_alert_sound is 1. Both signal volumes are set to 0 for the effect with id 100;
     * onAudioEffectFinished raises them to 200 afterwards.
     */
    protected fun playJoinTip() {
        if(LiveStateHolder.isInRoom && videoRoom?.go_live_alert_sound == 1){
            rtcService?.adjustPlaybackSignalVolume(0)
            rtcService?.adjustRecordingSignalVolume(0)
            rtcService?.playEffect(100, "/assets/live_video_tip.mp3", 0, false)
        }
    }

    /**
     * Handles RTC callbacks, which may arrive off the main thread; view work is posted with
     * MainThread.runOnMainThread, while counters and sample lists are updated directly on the
     * calling thread.
     */
    private val agoraEventHandler = object :RtcEventHandler{
        override fun audioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
            super.audioQuality(uid, quality, delay, lost)
        }

        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)
            audioRouteLoudSpeaker = routing == 3
            AppLog.logger.info(TAG, "onAudioRouteChanged::routing ="+routing+", loudSpeaker = "+audioRouteLoudSpeaker)
        }

        // Fires for any finished effect, not only the join tip, and always sets both volumes to
        // 200.
        override fun onAudioEffectFinished(soundId: Int) {
            super.onAudioEffectFinished(soundId)
            rtcService?.adjustPlaybackSignalVolume(200)
            rtcService?.adjustRecordingSignalVolume(200)
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            super.onAudioMixingStateChanged(state, reason)
        }

        // For an anchor whose peer has joined, any speaker entry with uid 0 and volume above 70
        // marks anchorSpeaking and notifies the view on each such callback; the full speaker list
        // goes to the view whenever it is non-null.
        override fun audioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            super.audioVolumeIndication(speakers, totalVolume)
            MainThread.runOnMainThread {
                if (member?.isAnchor() == true && userJoined) {
                    speakers?.forEach {
                        if (it.uid == 0 && it.volume > 70) {
                            AppLog.logger.warn(TAG, "onAudioVolumeIndication :: checkAnchorSound = ${it.volume}")
                            anchorSpeaking = true
                            view?.anchorSpeak()
                        }
                    }
                }
                if (speakers != null) {
                    view?.handleSpeaks(speakers)
                }
            }
        }

        override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
            super.onChannelMediaRelayStateChanged(state, code)
        }

        // Reason value 3 closes the live fragment and tracks the state change; state value 3 sets
        // channelConnected. Both checks run on the main thread.
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            AppLog.logger.warn(TAG, "onConnectionStateChanged state == " + state + "  reason == " + reason)
            MainThread.runOnMainThread {
                if (reason == 3) {
                    view?.finishLiveFragment()
                    var extra = HashMap<String, String>()
                    extra.put("state","$state")
                    extra.put("reason","$reason")
                    LiveRoomState.trackMonitor("agora_on_connection_state_changed",
                        videoRoom?.live_id,
                        videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id,null, null, extra)
                }
                if (state == 3) {
                    channelConnected = true
                }
            }
        }

        override fun onError(code: Int) {
            super.onError(code)
            AppLog.logger.error(TAG, "onError :: err = "+code)
            LiveRoomState.trackMonitor("agora_on_error",
                videoRoom?.live_id,videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id, null, "$code")
        }

        // Hides the loading text for the member's own tile on the main thread; the flag and
        // tracking happen immediately on the callback thread.
        override fun firstLocalVideoFrame(src: VideoSourceType, width: Int, height: Int, elapsed: Int) {
            super.firstLocalVideoFrame(src, width, height, elapsed)
            AppLog.logger.info(TAG, "onFirstLocalVideoFrame:: width = $width, height = $height, elapsed = $elapsed")
            MainThread.runOnMainThread {
                AppLog.logger.info(TAG, "本地视频第一帧已显示-onFirstLocalVideoFrame ::")
                view?.setTextLoadingVisibility(videoRoom, member?.id, View.GONE)
            }
            mLocalVideoFrameShown = true
            LiveRoomState.trackMonitor("agora_on_first_local_video_frame",
                videoRoom?.live_id,videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id)
        }

        // Reports to the view the time since the first userJoined, if that happened, and hides the
        // loading text for the tile whose member id is the uid encoded by CryptoUtil.
        override fun firstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.firstRemoteVideoFrame(uid, width, height, elapsed)
            AppLog.logger.info(TAG, "onFirstRemoteVideoFrame:: width = $width height = $height")
            mRemoteVideoFrameShown = true
            mUserJoinTime?.let {
                val joinDuration = System.currentTimeMillis() - it
                view?.showRemoteVideoFrame(joinDuration)
            }

            MainThread.runOnMainThread {
                val memberId = CryptoUtil.encodeId("" + uid, CryptoUtil.IdType.MEMBER)
                view?.setTextLoadingVisibility(videoRoom, memberId.toString(), View.GONE)
            }

            // The remote frame time is written only when the shared duration record belongs to
            // this live id, so a stale record from another call is not touched.
            if(LiveRoomState.liveDuration?.liveId == videoRoom?.live_id) {
                LiveRoomState.liveDuration?.remoteFrameTime = System.currentTimeMillis()
            }
            var extra = HashMap<String, String>()
            // user_type is sender when the room id equals the member's own id; match_type depends
            // on LiveRoomState.isCallingStatus for come_from.
            extra.put("user_type", if (videoRoom?.room_id == member?.member_id) "sender" else "receiver")
            extra.put("match_type", if(LiveRoomState.isCallingStatus(videoRoom?.come_from)) "match" else "1v1_video")

            extra.put("role_des", if (member?.isAnchor() == true) "role_anchor" else "role_user")
            LiveRoomState.trackMonitor("agora_on_first_remote_video_frame",
                videoRoom?.live_id,videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id, null, null, extra)
        }

        // Runs the join tip, records the first join time, and on the main thread sets
        // channelJoined, which the stats handlers below require before sampling tx data, then
        // refreshes the stage and starts the live timer.
        override fun joinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.joinChannelSuccess(channel, uid, elapsed)
            AppLog.logger.info(TAG, "onJoinChannelSuccess:: channel :: $channel, uid = $uid, elapsed = $elapsed")
            playJoinTip()
            if(mJoinTime == null){
                mJoinTime = System.currentTimeMillis()
                if(LiveRoomState.liveDuration?.liveId == videoRoom?.live_id) {
                    LiveRoomState.liveDuration?.joinTime = mJoinTime?: 0
                }
            }

            MainThread.runOnMainThread {
                AppLog.logger.info(TAG, "客户端登录成功-onJoinChannelSuccess :: uid = $uid")
                rtcService?.channelJoined = true
                videoRoom?.let { view?.refreshStageVideoView(it) }
                view?.startLiveTimer()
            }

            var extra = HashMap<String, String>()
            extra.put("user_type", if (videoRoom?.room_id == member?.member_id) "sender" else "receiver")
            extra.put("match_type", if(LiveRoomState.isCallingStatus(videoRoom?.come_from)) "match" else "1v1_video")
            extra.put("role_des", if (member?.isAnchor() == true) "role_anchor" else "role_user")
            LiveRoomState.trackMonitor("agora_on_join_channel_success",
                videoRoom?.live_id,videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id, null, null, extra)
        }

        override fun localVideoStateChanged(src: VideoSourceType, localVideoState: Int, localVideoError: Int) {
            super.localVideoStateChanged(src, localVideoState, localVideoError)
        }

        // cameraStatus only ever moves to 1 here; nothing in this class sets it back.
        override fun localVideoStats(source: VideoSourceType, stats: LocalVideoStats?) {
            super.localVideoStats(source, stats)
            if (stats?.sentBitrate != 0) {
                cameraStatus = 1
            }
        }

        // Samples only while the channel is joined and only for uid 0: anchors collect txQuality,
        // everyone else rxQuality, and 0 values are skipped.
        override fun networkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.networkQuality(uid, txQuality, rxQuality)
            if (dataReported) {
                return
            }
            if (rtcService?.channelJoined == true && uid == 0) {
                if (member != null && member!!.isAnchor) {
                    if (txQuality != 0) {
                        netQualities.add(txQuality)
                    }
                } else {
                    if (rxQuality != 0) {
                        netQualities.add(rxQuality)
                    }
                }
            }
        }

        // Receive-side samples start after the first remote frame, send-side ones after the
        // channel is joined. Example for rx: losses 35, 40, 31, 50 make rxBadCount reach 4, so it
        // resets and rxBadRounds becomes 1; four more gives round 2, which is even, so the remote
        // poor-network toast shows.
        override fun audioStats(stats: RtcStats) {
            super.audioStats(stats)
            if (dataReported) {
                return
            }
            if (mRemoteVideoFrameShown) {
                if (stats.rxVideoKBitRate != 0) {
                    rxRates.add(stats.rxVideoKBitRate)
                }
                rxPacLossRates.add(stats.rxPacketLossRate)
                if (stats.rxPacketLossRate > 30) {
                    rxBadCount += 1
                    if (rxBadCount == 4) {
                        rxBadCount = 0
                        rxBadRounds += 1
                        if (rxBadRounds % 2 == 0) {
                            ToastUtils.showTextToastDefault(AppContextHolder.getContext().getString(StringResIds.live_poor_network_remote))
                        }
                    }
                } else {
                    rxBadCount = 0
                }
            }
            if (rtcService?.channelJoined == true) {
                if (stats.txVideoKBitRate != 0) {
                    txRates.add(stats.txVideoKBitRate)
                }
                txPacLossRates.add(stats.txPacketLossRate)
                if (stats.txPacketLossRate > 30) {
                    txBadCount += 1
                    if (txBadCount == 4) {
                        txBadCount = 0
                        txBadRounds += 1
                        if (txBadRounds % 2 == 0) {
                            ToastUtils.showTextToastDefault(AppContextHolder.getContext().getString(StringResIds.live_poor_network_local))
                        }
                    }
                } else {
                    txBadCount = 0
                }
            }
        }

        override fun rejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.rejoinChannelSuccess(channel, uid, elapsed)
            AppLog.logger.info(TAG, "onRejoinChannelSuccess::channel = $channel, uid = $uid, elapsed = $elapsed")
        }

        override fun onRequestToken() {
            super.onRequestToken()
        }

        override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
            super.onRtmpStreamingStateChanged(url, state, errCode)
        }

        // Copies the cumulative frozen and active totals while joined, so the last call before
        // reporting decides the values used.
        override fun rtcStats(stats: ChannelStats) {
            super.rtcStats(stats)
            if (dataReported) {
                return
            }
            if (rtcService?.channelJoined == true) {
                frozenTime = stats.totalFrozenTime
                activeTime = stats.totalActiveTime.toLong()
            }
        }

        override fun streamMessage(uid: Int, streamId: Int, data: ByteArray?) {
            super.streamMessage(uid, streamId, data)
        }

        override fun streamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
            super.streamMessageError(uid, streamId, error, missed, cached)
        }

        // First call records the user-join timestamp (also in the shared record when the live id
        // matches); later calls only track. The view update runs once, guarded by userJoined.
        override fun userJoined(uid: Int, elapsed: Int) {
            super.userJoined(uid, elapsed)
            if(mUserJoinTime == null){
                mUserJoinTime = System.currentTimeMillis()

                if(LiveRoomState.liveDuration?.liveId == videoRoom?.live_id) {
                    LiveRoomState.liveDuration?.userJoinTime = mUserJoinTime?: 0
                }
            }

            MainThread.runOnMainThread {
                AppLog.logger.info(TAG, "onUserJoined::有主播加入了频道-onUserJoined :: uid = $uid")
                if (!userJoined) {
                    view?.setTimeLayout(0)
                    view?.onUserJoined()
                    userJoined = true
                }
            }

            var extra = HashMap<String, String>()
            extra.put("user_type", if (videoRoom?.room_id == member?.member_id) "sender" else "receiver")
            extra.put("match_type", if(LiveRoomState.isCallingStatus(videoRoom?.come_from)) "match" else "1v1_video")
            extra.put("role_des", if (member?.isAnchor() == true) "role_anchor" else "role_user")
            LiveRoomState.trackMonitor("agora_on_user_joined",
                videoRoom?.live_id,videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id, null, null, extra)
        }

        // Shows the abnormal-exit toast only when the room's abnormal_exit is 1; the offline event
        // is tracked in every case.
        override fun userOffline(uid: Int, reason: Int) {
            super.userOffline(uid, reason)
            MainThread.runOnMainThread {
                AppLog.logger.error(TAG, "onUserOffline::有主播离开频道-onUserOffline :: uid = $uid")
                if(videoRoom?.abnormal_exit == 1){
                    ToastUtils.showResToastDefault(StringResIds.live_peer_abnormal_exit)
                }
            }
            LiveRoomState.trackMonitor("agora_on_user_offline",
                videoRoom?.live_id,videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id)
        }

        override fun clientRoleChanged(oldRole: Int, newRole: Int) {
            super.clientRoleChanged(oldRole, newRole)
            AppLog.logger.info(TAG, "onClientRoleChanged::角色发生变化-onClientRoleChanged :: oldRole = "+oldRole+", newRole = "+newRole)
        }

        // Members for whom isUser is true ignore remote video state changes; others forward the
        // reason to the view on the main thread.
        override fun remoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.remoteVideoStateChanged(uid, state, reason, elapsed)
            AppLog.logger.warn(TAG, "onRemoteVideoStateChanged :: uid=$uid state=$state reason=$reason")
            if(member != null && member!!.isUser()){
                return
            }

            MainThread.runOnMainThread {
                view?.remoteVideoChanged(reason)
            }
        }
    }

    /**
     * Integer average with truncating division; null or empty gives 0. Example: 100, 150, 201 sums
     * to 451, and 451 / 3 gives 150.
     */
    fun averageInt(rates: CopyOnWriteArrayList<Int>?): Int {
        var avg = 0
        if (rates != null && rates.size > 0) {
            avg = rates.sum() / rates.size
        }
        return avg
    }

    /**
     * Average rounded half-up to two decimals; null or empty gives 0. Example: 1, 2, 2 gives 5 / 3
     * = 1.666..., reported as 1.67.
     */
    fun averageFloat(rates: CopyOnWriteArrayList<Int>?): Float {
        var avg = 0f
        if (rates != null && rates.size > 0) {
            var total = rates.sum()
            AppLog.logger.warn(TAG, "getAvgFloat :: total = $total size = ${rates.size}")
            avg = BigDecimal(total * 1.0 / rates.size).setScale(2, RoundingMode.HALF_UP).toFloat()
        }
        return avg
    }

    /**
     * Frozen time divided by active time, rounded half-up to two decimals; 0 when no active time
     * was recorded. Example: 300 and 1000 give 0.3.
     */
    fun getFrozenRate(): Float {
        var frozenRate = 0f
        if(activeTime > 0L) {
            frozenRate = BigDecimal(frozenTime * 1.0 / activeTime).setScale(2, RoundingMode.HALF_UP).toFloat()
        }
        return frozenRate
    }


    /**
     * Sets dataReported first so the callbacks stop adding samples while the lists are averaged,
     * then sends the numbers through the controller and a live_data event.
     */
    fun reportLiveData(firstFrameTime: Float, errorOccasion: String) {
        dataReported = true
        var rxRate = averageInt(rxRates)
        var txRate = averageInt(txRates)
        var frozenRate = getFrozenRate()

        var txPacLossRate = averageFloat(txPacLossRates)
        var rxPacLossRate = averageFloat(rxPacLossRates)
        // The first quality sample is dropped before averaging; with one sample the list becomes
        // empty and the average is 0.
        if (netQualities.size > 0) {
            netQualities.removeAt(0)
        }

        var netQuality = averageFloat(netQualities)

        AppLog.logger.warn(TAG, "videoConfig :: avgRxRate = $rxRate avgTxRate = $txRate frozenTime=$frozenTime activeTIme = $activeTime " +
                "avgFrozenRate = $frozenRate avgTxPacLossRate = $txPacLossRate avgRxPacLossRate = $rxPacLossRate" +
                "， mFirstFrameTime = $firstFrameTime, mErrorOccasion = $errorOccasion" +
                "， cameraStatus = $cameraStatus, netQuality = $netQuality")

        controller?.reportVideoConfig(videoRoom?.live_id, txRate, rxRate, frozenRate, txBadRounds, rxBadRounds,
            txPacLossRate, rxPacLossRate, firstFrameTime, errorOccasion, cameraStatus, netQuality)

        // Without a net_quality_norm the threshold is 3. Example: samples 1, 4, 4, 5 become 4, 4,
        // 5, averaging 4.33, which is above 3, so the flag read by the next joinAgoraChannel is
        // set to true; an average of 0 leaves the flag unchanged.
        val config = if (videoRoom != null) VideoRoomUtils.getSelfRtcServer(videoRoom!!) else null
        var netQualityNorm = config?.net_quality_norm ?: 3f
        if (netQuality > 0) {
            FlagStore.micEnabled = netQuality > netQualityNorm
        }

        var extras = HashMap<String, String>()
        extras.put("frozen_time", frozenTime.toString())
        extras.put("net_quality", netQuality.toString())
        extras.put("could_camera_capture", if (cameraStatus == 1) "true" else "false")
        extras.put("mode", "mode_normal")
        // Durations are added only when the shared record belongs to this live id and the
        // timestamp is non-zero; join times are measured from startTime, the first frame from
        // userJoinTime.
        LiveRoomState.liveDuration?.let {
            if(it.liveId == videoRoom?.live_id){
                it.userType?.let { type ->
                    extras.put("user_type", type)
                }

                if(it.acceptTime != 0L){
                    val duration = it.acceptTime - it.startTime
                    extras.put("accept_duration", duration.toString())
                }

                if(it.joinTime != 0L){
                    val duration = it.joinTime - it.startTime
                    extras.put("self_join_duration", duration.toString())
                }

                if(it.userJoinTime != 0L){
                    val duration = it.userJoinTime - it.startTime
                    extras.put("user_join_duration", duration.toString())
                }

                if(it.remoteFrameTime != 0L){
                    val duration = it.remoteFrameTime - it.userJoinTime
                    extras.put("first_frame_duration", duration.toString())
                }
            }
        }
        // The shared record is cleared whether or not it matched this live id.
        LiveRoomState.liveDuration = null

        LiveRoomState.trackMonitor("live_data", videoRoom?.live_id,videoRoom?.let { VideoRoomUtils.findPeerMember(it) }?.member_id, null, null, extras)
    }

    /**
     * Each setter passes its value to the video processor's state; when GameManager has no
     * processor the call does nothing.
     */
    class BeautyEffectListener : MakeupPanelCallback {

        override fun setWhitenLevel(value: Float) {
            AppLog.logger.debug(TAG, "onCheekThinningSelected :: level = $value")
            GameManager.getVideoProcessor()?.state?.setWhitenLevel(value)
        }

        override fun setPanelListener(filter: BeautyFilter) {
            AppLog.logger.debug(TAG, "onFilterNameSelected :: name = ${filter.filterName}")
            if (filter != null) {
                GameManager.getVideoProcessor()?.state?.setFilter(filter.filterName)
            }
        }

        override fun setRuddyLevel(value: Float) {
            AppLog.logger.debug(TAG, "onIntensityForeheadSelected :: level = $value")
            // The engine has no ruddy setting.
        }

        override fun setSlimLevel(value: Float) {
            AppLog.logger.debug(TAG, "onFilterLevelSelected :: level = $value")
            GameManager.getVideoProcessor()?.state?.setSlimLevel(value)
        }

        override fun setEyeLevel(value: Float) {
            AppLog.logger.debug(TAG, "onBlurLevelSelected :: level = $value")
            GameManager.getVideoProcessor()?.state?.setEyeLevel(value)
        }

        override fun setLipLevel(value: Float) {
            AppLog.logger.debug(TAG, "onIntensityChinSelected :: level = $value")
            GameManager.getVideoProcessor()?.state?.setLipLevel(value)
        }

        /**
         * Uses the interface's default behaviour instead of sending a value to the processor.
         */
        override fun setSmoothLevel(value: Float) {
            super.setSmoothLevel(value)
        }

        override fun setBlushLevel(value: Float) {
            AppLog.logger.debug(TAG, "onColorLevelSelected :: level = $value")
            GameManager.getVideoProcessor()?.state?.setBlushLevel(value)
        }

        override fun setEyebrowLevel(value: Float) {
            AppLog.logger.debug(TAG, "onEyeEnlargeSelected :: level = $value")
            GameManager.getVideoProcessor()?.state?.setEyebrowLevel(value)
        }
    }


}
