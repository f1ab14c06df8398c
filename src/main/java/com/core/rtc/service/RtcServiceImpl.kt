/*
 * Wraps a nullable RTC engine adapter behind IRtcService: every engine call uses ?. and does
 * nothing when no engine was supplied. Construction sets up audio routing, the engine's client
 * role and a per-hour log file under filesDir, and reads the CDN setting. The four join methods
 * each tune volume, render mode and JSON engine parameters (sent through renewToken) before
 * calling joinChannel with mRtcUid, so setUid must run first or the uid stays 0. Join state lives
 * in two flags and a list of extra channel ids, which leaveChannel and leaveChannelEx clear. The
 * last non-null encoder config is kept so that a later null config reuses it.
 */
package com.core.rtc.service

import android.content.Context
import android.view.TextureView

import app.util.CryptoUtil
import app.util.DateUtils
import app.util.FileUtils
import app.rtc.RtcConfig

import com.ralnevan.core.ApmService
import com.core.rtc.config.VideoEncoderConfig
import com.faceunity.wrapper.faceunity

import rtc.CdnConfig
import rtc.LiveType
import rtc.RtcVendor
import rtc.UserRole

import rtc.event.AudioRouteManager
import rtc.event.RtcEngineAdapter
import rtc.event.RtcEventDispatcher
import rtc.event.RtcEventHandler

import rtc.stats.ChannelMediaOptions

import java.io.File
import java.util.Date

/**
 * rtcEngine may be null; every engine call below is then skipped, and getters fall back to false,
 * null or a bare TextureView.
 */
class RtcServiceImpl(
    private val context: Context,
    private val rtcEngine: RtcEngineAdapter?,
    private val eventHandler: RtcEventDispatcher,
    private val rtcServiceType: RtcVendor,
    private val rtcConfig: RtcConfig
) : IRtcService {

    private val TAG = RtcServiceImpl::class.java.simpleName

    /**
     * Set only by joinChannel and cleared by leaveChannel; the room-style joins set
     * mIsJoinPartyInvoked instead, so this stays false for them.
     */
    private var mIsJoinChannelInvoked: Boolean = false
    /**
     * Ids passed to joinChannelEx, kept free of duplicates so one remove in leaveChannelEx clears
     * an id; a null id is stored and matched like any other.
     */
    private val mJoinChannelExIdList = mutableListOf<String?>()
    private var mIsJoinPartyInvoked: Boolean = false
    private var liveMode: LiveType? = null
    /**
     * Derived in setUid from mUserId through CryptoUtil.encodeId; stays 0 until setUid runs, and
     * every join passes it.
     */
    private var mRtcUid: Int = 0
    private var mUserId = ""
    /**
     * Last non-null config given to setVideoEncoderConfig, reused when a null config arrives;
     * leaveChannel resets it to null.
     */
    private var mVideoEncoderConfig: VideoEncoderConfig? = null
    /**
     * Overwritten in init by CdnConfig.getCdn().
     */
    private var openLBHQ: String = "cdn"

    /**
     * 日志根目录: context.filesDir/service/<rtc类型>，创建失败时使用context.filesDir/agora
     */
    private val mLogRootDir: File by lazy {
        // Evaluated on first access, which happens during init through initRtcEngine and
        // cleanUpLog; the path is filesDir/service/<lowercased vendor name>.
        try {
            File(listOf(context.filesDir.absolutePath, "service", rtcServiceType.toString().lowercase()).joinToString(File.separator)).apply {
                // A false result from mkdirs does not select the fallback; only a thrown exception
                // does.
                if (!exists()) mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback folder is not created here; mkdirs in getLogDirBy creates it along with
            // the day folder.
            File(context.filesDir, "agora")
        }
    }

    init {
        // Runs before initRtcEngine so the audio route singleton exists before the engine is
        // configured; openLBHQ is assigned only after engine setup.
        AudioRouteManager.getInstance(context)//初始化音频路由
        initRtcEngine(rtcServiceType)
        openLBHQ = CdnConfig.getCdn()
    }

    /**
     * 清理除当天以外的日志
     */
    private fun cleanUpLog() {
        val currentLog: File
        val preDay: File
        try {
            // Both references resolve to today's folder, so every other entry under the log root
            // is deleted; getLogDirBy also creates today's folder if it is missing.
            preDay = getLogDirBy(Date())
            currentLog = getLogDirBy(Date())
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // listFiles returns null when the root is missing or unreadable, and then nothing is
            // deleted.
            val listFiles = mLogRootDir.listFiles()
            listFiles?.let {
                for (log in listFiles) {
                    // File equality compares paths, so only the exact day folder is skipped.
                    if (log == preDay || log == currentLog) continue
                    // Deletes stray files at the root level as well as older day folders.
                    log.deleteRecursively()
                    app.resources.RtcLogHolder.logger.debug(TAG, "cleanUpLoad :: log = $log")
                }
            }
        } catch (e: Exception) {
            // 清理失败时忽略
        }
    }

    /**
     * 按日期获取日志目录
     */
    private fun getLogDirBy(date: Date): File {
        // One folder per calendar day; because creation errors are swallowed, the returned File
        // may not exist.
        val dirName: String = DateUtils.formatDate(date, "yyyy-MM-dd")
        return File(mLogRootDir, dirName).apply {
            try {
                if (!exists()) mkdirs()
            } catch (e: Exception) {
                // 创建失败时忽略
            }
        }
    }

    private fun getLogFile(date: Date): File {
        // The name carries the hour, e.g. a start at 14:xx gives "MM-dd-14.log"; it is chosen once
        // at init, so the engine keeps writing to that file after the hour changes.
        val dirName: String = DateUtils.formatDate(date, "MM-dd-HH") + ".log"
        return File(getLogDirBy(date), dirName)
    }

    /**
     * The outer catch reports engine failures remotely and through an APM event instead of
     * throwing, so construction always completes.
     */
    private fun initRtcEngine(rtcType: RtcVendor) {
        try {
            app.resources.RtcLogHolder.logger.info(TAG, "initRtcEngine :: rtc type = $rtcType")
            rtcEngine?.apply {
                setClientRole(15)

                try {
                    // Cleanup runs before the log file is chosen, so today's folder survives and
                    // already exists when setLogFile receives the path.
                    cleanUpLog()
                    getLogFile(Date()).let { logFile ->
                        setLogFile(logFile.absolutePath)
                        app.resources.RtcLogHolder.logger.info(TAG, "initRtcEngine :: setLogFile = $logFile")
                    }
                } catch (e: Exception) {
                    app.resources.RtcLogHolder.logger.error(TAG, e, "initRtcEngine :: setLogFile error")
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            app.resources.RtcLogHolder.logger.exceptionRemote(TAG, e, "initRtcEngine :: create rtcEngine fail", true)
            ApmService.getEventService().track("agora_error") {
                put("reason", "create rtcEngine fail")
                put("message", e.message.toString())
            }
        }
    }

    /**
     * 初始化视频配置参数
     */
    private fun setVideoEncoderConfigInternal(config: VideoEncoderConfig) {
        // Forwards only; it does not update mVideoEncoderConfig, which just the public
        // setVideoEncoderConfig does.
        rtcEngine?.setVideoEncoderConfig(config)
        app.resources.RtcLogHolder.logger.debug(TAG, "setVideoEncoderConfig :: config = $config")
    }

    override fun adjustAudioMixingVolume(volume: Int) {
        rtcEngine?.adjustAudioMixingVolume(volume)
    }

    override fun adjustPlaybackSignalVolume(volume: Int) {
        rtcEngine?.adjustPlaybackSignalVolume(volume)
    }

    override fun adjustRecordingSignalVolume(volume: Int) {
        app.resources.RtcLogHolder.logger.debug(TAG, "adjustRecordingSignalVolume :: volume = $volume")
        rtcEngine?.adjustRecordingSignalVolume(volume)
    }

    override fun clearEventHandler() {
        app.resources.RtcLogHolder.logger.info(TAG, "clearEventHandler :: ")
        eventHandler.clearEventHandlers()
    }

    override fun destroy() {
        app.resources.RtcLogHolder.logger.info(TAG, "destroy ::")
        rtcEngine?.destroy()
    }

    override fun fuIsTracking(): Int {
        return faceunity.fuIsTracking()
    }

    override fun getLiveMode(): LiveType? {
        return liveMode
    }

    override fun getLogDir(): File {
        return mLogRootDir
    }

    /**
     * Creates a new TextureView on each call; the logged result is null when there is no engine.
     */
    override fun getTextureViewEx(uid: Int, channel: String?, localUid: Int): TextureView {
        return TextureView(context).also {
            val result = rtcEngine?.setupRemoteVideo(it, channel, uid, localUid)
            app.resources.RtcLogHolder.logger.info(TAG, "getTextureViewEx :: uid = $uid, using for pull, result = $result channel=$channel localUid=$localUid")
        }
    }

    override fun getUid(): String {
        return mUserId
    }

    override fun isJoinChannelExInvoked(channelId: String?): Boolean {
        return mJoinChannelExIdList.contains(channelId)
    }

    override fun isJoinChannelInvoked(): Boolean {
        return mIsJoinChannelInvoked
    }

    override fun isJoinPartyInvoked(): Boolean {
        return mIsJoinPartyInvoked
    }

    override fun isSpeakerphoneEnabled(): Boolean {
        // Reports false when no engine is present.
        return rtcEngine?.isSpeakerphoneEnabled() ?: false
    }

    override fun joinChannel(
        token: String?,
        info: String?,
        channelId: String?,
        clientRole: UserRole,
        config: VideoEncoderConfig
    ) {
        app.resources.RtcLogHolder.logger.verbose(TAG, "joinChannel :: channelId = $channelId")
        // 采集
        if (config.enable_capture == 1) {
            rtcEngine?.setAudioProfile(720, 1280, 15)
        }
        rtcEngine?.getConnectionState()
        // Goes through the public setter so this config becomes the remembered one; its height
        // depends on liveMode, so setLiveMode must come earlier for the VIDEO_CALL sizing.
        setVideoEncoderConfig(config)
        // Each config flag below applies its engine parameter only when it equals exactly 1; any
        // other value leaves that parameter untouched.
        if (config.reduce_audio == 1) {//降低码率
            rtcEngine?.renewToken("{\"che.audio.custom_bitrate\": 18000}")
        }
        // 首帧优化
        if (config.promote_first_frame == 1) {
            // 快速关键帧省流
            rtcEngine?.renewToken("{\"rtc.video.quickIntraHighFec\": true}")
            // 快速丢包补偿
            rtcEngine?.renewToken("{\"rtc.enable_quick_rexfer_keyframe\": true}")
            // 调打开丢包补偿阈值
            rtcEngine?.renewToken("{\"rtc.lda_max_random_loss_rate\": 50}")
            rtcEngine?.renewToken("{\"rtc.remote_lda_max_random_loss_rate\": 50}")
        }
        // 自动降分辨率
        if (config.auto_resolution == 1) {
            rtcEngine?.renewToken("{\"rtc.video.degradation_preference\": 2}")
        }
        if (config.enable_h265 == 1) {
            rtcEngine?.renewToken("{\"che.video.videoCodecIndex\":2}")
            rtcEngine?.renewToken("{\"che.video.h265_dec_enable\":true}")
        }
        if (config.upload_log == 1) {
            rtcEngine?.renewToken("{\"rtc.enable_auto_log_upload\": true}")
        }
        // 开启pvc优化
        if (config.enable_pvc == 1) {
            rtcEngine?.renewToken("{\"rtc.video.enable_pvc\":true}")
        }
        // Custom parameter strings are sent after the built-in ones, so a repeated key here is
        // applied last.
        config.agora_config?.forEach {
            app.resources.RtcLogHolder.logger.verbose(TAG, "videoConfig :: $it")
            rtcEngine?.renewToken(it)
        }
        rtcEngine?.getPlayoutVolume()
        rtcEngine?.adjustRecordingSignalVolume(200)
        rtcEngine?.setRemoteRenderMode(1000, 3, true)
        // Routed through this class's own method, which just forwards to the engine.
        adjustPlaybackSignalVolume(200)
        rtcEngine?.muteLocalAudioStream(false)
        rtcEngine?.setSpeakerphoneEnabled(true)

        // The arguments are positional; compared with joinCpRoom and joinVoiceRoom, the first and
        // fifth differ, and clientRole.value sits in seventh place.
        val options = ChannelMediaOptions(
            true,
            false,
            false,
            true,
            true,
            true,
            clientRole.value,
            true
        )
        // Runs the preview start/stop cycle only when FlagStore.cameraEnabled is set, before the
        // join.
        resetFaceProcessor()
        // Null token or channel id is replaced by an empty string.
        rtcEngine?.joinChannel(token ?: "", channelId ?: "", mRtcUid, options)
        // Set right after the call, whatever the engine's join result.
        mIsJoinChannelInvoked = true
    }

    override fun joinChannelEx(token: String?, channelId: String?, uid: Int) {
        // The id is recorded even when rtcEngine is null.
        rtcEngine?.joinChannelEx(token, channelId, uid)
        if (!mJoinChannelExIdList.contains(channelId)) {
            mJoinChannelExIdList.add(channelId)
        }

    }

    // 加入CP房间
    override fun joinCpRoom(token: String?, channelId: String?, clientRole: UserRole) {
        // Same sequence as joinVoiceRoom apart from logging: no encoder config, no face processor
        // reset and no speakerphone change.
        rtcEngine?.getCallId()
        rtcEngine?.getPlayoutVolume()
        rtcEngine?.adjustRecordingSignalVolume(200)
        adjustPlaybackSignalVolume(200)
        rtcEngine?.setRemoteRenderMode(1000, 3, true)
        rtcEngine?.setLogLevel(2)
        rtcEngine?.setAudioScenario(3)
        rtcEngine?.renewToken("{\"rtc.enable_auto_log_upload\": true}")
        // Sets the party flag before joining; isJoinChannelInvoked stays false for this room type.
        mIsJoinPartyInvoked = true
        val options = ChannelMediaOptions(
            false, false, false, true, false, true, clientRole.value, true
        )
        rtcEngine?.joinChannel(token ?: "", channelId ?: "", mRtcUid, options)
    }

    override fun joinEvbeRo(
        token: String?,
        channelId: String?,
        clientRole: UserRole,
        publishCamera: Boolean,
        publishMic: Boolean,
        config: VideoEncoderConfig?
    ) {
        app.resources.RtcLogHolder.logger.verbose(TAG, "joinChannel :: channelId = $channelId clientRole = $clientRole")

        // 打开采集
        if (config?.enable_capture == 1) {
            rtcEngine?.setAudioProfile(720, 1280, 15)
        }
        rtcEngine?.getConnectionState()
        setVideoEncoderConfig(config)
        rtcEngine?.getPlayoutVolume()
        rtcEngine?.adjustRecordingSignalVolume(200)
        adjustPlaybackSignalVolume(200)
        // The local mic mute changes only for PRESENT; other roles keep whatever mute state was
        // set before.
        if (clientRole == UserRole.PRESENT) {
            rtcEngine?.muteLocalAudioStream(!publishMic)
        }
        rtcEngine?.setRemoteRenderMode(1000, 3, true)
        // 快速关键帧省流
        rtcEngine?.renewToken("{\"rtc.video.quickIntraHighFec\": true}")
        // 快速丢包补偿
        rtcEngine?.renewToken("{\"rtc.enable_quick_rexfer_keyframe\": true}")
        // 调大丢包补偿阈值
        rtcEngine?.renewToken("{\"rtc.lda_max_random_loss_rate\": 50}")
        rtcEngine?.renewToken("{\"rtc.remote_lda_max_random_loss_rate\": 50}")
        // 自动降分辨率
        rtcEngine?.renewToken("{\"rtc.video.degradation_preference\": 2}")
        // 使用h265
        rtcEngine?.renewToken("{\"che.video.videoCodecIndex\":2}")
        rtcEngine?.renewToken("{\"che.video.h265_dec_enable\":true}")
        rtcEngine?.renewToken("{\"rtc.enable_auto_log_upload\": true}")
        // 开启pvc优化
        rtcEngine?.renewToken("{\"rtc.video.enable_pvc\":true}")

        rtcEngine?.setLogLevel(1)
        mIsJoinPartyInvoked = true
        rtcEngine?.setSpeakerphoneEnabled(true)
        // publishCamera fills the first option, so whether the camera track is published follows
        // the caller.
        val options = ChannelMediaOptions(
            publishCamera, false, false, true, true, true, clientRole.value, true
        )
        // Reset happens after all parameters and just before the join, as in joinChannel.
        resetFaceProcessor()
        rtcEngine?.joinChannel(token ?: "", channelId ?: "", mRtcUid, options)
    }

    override fun joinVoiceRoom(token: String?, channelId: String?, clientRole: UserRole) {
        app.resources.RtcLogHolder.logger.verbose(TAG, "joinChannel :: channelId = $channelId clientRole = $clientRole")
        rtcEngine?.getCallId()
        rtcEngine?.getPlayoutVolume()
        rtcEngine?.adjustRecordingSignalVolume(200)
        adjustPlaybackSignalVolume(200)
        rtcEngine?.setRemoteRenderMode(1000, 3, true)
        rtcEngine?.setLogLevel(2)
        rtcEngine?.setAudioScenario(3)
        rtcEngine?.renewToken("{\"rtc.enable_auto_log_upload\": true}")
        mIsJoinPartyInvoked = true
        val options = ChannelMediaOptions(
            false, false, false, true, false, true, clientRole.value, true
        )
        rtcEngine?.joinChannel(token ?: "", channelId ?: "", mRtcUid, options)
    }

    override fun leaveChannel() {
        // Logged remotely with the thread name, so calls from unexpected threads can be traced.
        app.resources.RtcLogHolder.logger.warnRemote(TAG, "leaveChannel :: thread = ${Thread.currentThread().name}", true)
        rtcEngine?.getAudioMixingDuration()
        rtcEngine?.setSpeakerphoneEnabled(false)
        rtcEngine?.leaveChannel()
        // Goes through the setter, which also logs the change.
        channelJoined = false
        mIsJoinChannelInvoked = false
        mIsJoinPartyInvoked = false
        // After this, a null config uses the defaults of 15 fps, width 480 and bitrate 450;
        // mJoinChannelExIdList is not cleared here.
        mVideoEncoderConfig = null
    }

    override fun leaveChannelEx(channelId: String?, uid: Int) {
        rtcEngine?.leaveChannelEx(channelId, uid)
        // Removes the first match; add avoids duplicates, so the id is gone afterwards.
        mJoinChannelExIdList.remove(channelId)
    }

    override fun muteAllRemoteAudioStream(mute: Boolean) {
        rtcEngine?.enableDualStream(mute)
    }

    override fun muteAllRemoteVideoStream(mute: Boolean) {
        rtcEngine?.enableAudio(mute)
    }

    override fun muteLocalAudioStream(mute: Boolean) {
        app.resources.RtcLogHolder.logger.debug(TAG, "muteLocalAudioStream :: mute = $mute")
        rtcEngine?.muteLocalAudioStream(mute)
    }

    override fun muteLocalVideoStream(mute: Boolean) {
        app.resources.RtcLogHolder.logger.debug(TAG, "muteLocalVideoStream :: mute = $mute")
        rtcEngine?.muteLocalVideoStream(mute)
    }

    override fun muteRemoteAudioStream(uid: Int, mute: Boolean) {
        rtcEngine?.muteRemoteAudioStream(uid, mute)
    }

    override fun pauseAudioMixing() {
        rtcEngine?.pauseAudioMixing()
    }

    override fun playEffect(soundId: Int, filePath: String?, loopCount: Int, publish: Boolean) {
        app.resources.RtcLogHolder.logger
            .info(TAG, "playEffect :: soundId = $soundId, filePath = $filePath, loopCount = $loopCount, publish = $publish")
        rtcEngine?.playEffect(soundId, filePath, loopCount, 1.0, 0.0, 100.0, publish)
    }

    override fun registerEventHandler(handler: RtcEventHandler?) {
        app.resources.RtcLogHolder.logger.info(TAG, "registerEventHandler :: handler = $handler")
        // A null handler is ignored.
        handler?.run { eventHandler.addEventHandler(this) }
    }

    override fun resetFaceProcessor() {
        // The start/stop cycle then clears the flag, so it runs once until FlagStore.cameraEnabled
        // is set again.
        if (app.resources.FlagStore.cameraEnabled) {
            rtcEngine?.startPreview()
            rtcEngine?.stopPreview()
            app.resources.FlagStore.cameraEnabled = false
        }
    }

    override fun resetHeadSet(callback: ((Boolean) -> Unit)?) {
        app.resources.RtcLogHolder.logger.debug(TAG, "resetHeadSet ::")
        // Speakerphone turns on when no headset is connected; the callback gets true for speaker
        // on and false for speaker off.
        if (!AudioRouteManager.getInstance(context).isHeadsetConnected()) {
            AudioRouteManager.getInstance(context).setSpeakerphoneOn()
            callback?.invoke(true)
        } else {
            AudioRouteManager.getInstance(context).setSpeakerphoneOff()
            callback?.invoke(false)
        }
    }

    override fun resumeAudioMixing() {
        rtcEngine?.resumeAudioMixing()
    }

    override var channelJoined: Boolean = false
        set(channelJoined) {
            // Stored before logging, so the log shows the new value.
            field = channelJoined
            app.resources.RtcLogHolder.logger.debug(TAG, "setChannelJoined :: channelJoined = $channelJoined")
        }

    override fun setFacing(facing: Int) {
        rtcEngine?.switchCamera()
    }

    override fun setLiveMode(liveMode: LiveType?) {
        app.resources.RtcLogHolder.logger.info(TAG, "setLiveMode :: liveMode = $liveMode")
        this.liveMode = liveMode
    }

    override fun setUid(uid: String) {
        mUserId = uid
        // The encoded id feeds every later join; changing the uid after a join does not affect a
        // channel already joined.
        mRtcUid = CryptoUtil.encodeId(uid, CryptoUtil.IdType.MEMBER)
        app.resources.RtcLogHolder.logger.info(TAG, "setUid :: mUserId = $mUserId, rtcUid = $mRtcUid")
    }

    override fun setVideoEncoderConfig(videoEncoderConfig: VideoEncoderConfig?) {
        // 传入为空时沿用上次保存的配置
        val config = if (videoEncoderConfig != null) {
            this.mVideoEncoderConfig = videoEncoderConfig
            videoEncoderConfig
        } else {
            this.mVideoEncoderConfig
        }
        // Frame rate outside 10..30 or null becomes 15, e.g. 60 gives 15 and 24 stays 24.
        val fps = config?.frame_rate?.takeIf { f -> f in 10..30 } ?: 15
        val width = config?.width ?: 480
        val bitrate = config?.bitrate ?: 450
        if (liveMode == LiveType.VIDEO_CALL) {
            // Portrait 16:9 height: width 720 gives 720 / 0.5625 = 1280, while width 480 is pinned
            // to 852.
            val height = if (width == 480) 852 else (width / 0.5625).toInt()
            app.resources.RtcLogHolder.logger.verbose(
                TAG,
                "videoConfig :: width = $width height = $height bitrate = $bitrate enableCapture = ${config?.enable_capture} prefer = ${config?.prefer_software}"
            )
            // Only the VIDEO_CALL branch passes prefer_software; the other branch uses
            // VideoEncoderConfig's default.
            val videoConfig = VideoEncoderConfig(
                bitrate,
                fps,
                width,
                height,
                prefer_software = config?.prefer_software ?: false,
            )
            setVideoEncoderConfigInternal(videoConfig)
        } else {
            // Same ratio without the special case: width 480 gives 480 / 0.5625 = 853.33,
            // truncated to 853.
            val videoConfig = VideoEncoderConfig(
                bitrate,
                fps,
                width,
                (width / (9 / 16.0)).toInt()
            )
            setVideoEncoderConfigInternal(videoConfig)
        }
    }

    override fun skipFaceUnity(skip: Boolean) {
        rtcEngine?.skipFaceUnity(skip)
    }

    override fun startAudioMixing(filePath: String, loopback: Boolean, cycle: Int, startPosition: Int) {
        rtcEngine?.startAudioMixing(filePath, loopback, cycle, startPosition)
    }

    override fun startLocalPreview(textureView: TextureView) {

        // Same one-time preview cycle as resetFaceProcessor, with its own log line.
        if (app.resources.FlagStore.cameraEnabled) {
            app.resources.RtcLogHolder.logger.verbose(TAG, "startLocalPreview :: initFaceProcessor")
            rtcEngine?.startPreview()
            rtcEngine?.stopPreview()
            app.resources.FlagStore.cameraEnabled = false
        }
        rtcEngine?.getConnectionState()
        rtcEngine?.apply {
            setupRemoteView(textureView, "", 0)
            // A fixed config that bypasses mVideoEncoderConfig, so it does not change what a later
            // null config reuses.
            val videoConfig = VideoEncoderConfig(
                0,
                15,
                720,
                1280
            )
            rtcEngine?.setVideoEncoderConfig(videoConfig)
            rtcEngine?.setSpeakerphoneEnabled(true)
            rtcEngine?.getSdkVersion()
        }
    }

    override fun stopAudioMixing() {
        rtcEngine?.stopAudioMixing()
    }

    override fun stopLocalPreview() {
        rtcEngine?.setSpeakerphoneEnabled(false)
        rtcEngine?.getAudioMixingDuration()
    }

    override fun switchSpeakerPhone(flag: Boolean): Boolean {
        app.resources.RtcLogHolder.logger.debug(TAG, "switchSpeakerPhone :: flag = $flag")
        rtcEngine?.enableLocalVideo(flag)
        // Returns the engine's speakerphone state after the call, or false with no engine.
        return rtcEngine?.isSpeakerphoneEnabled() ?: false
    }

    override fun unRegisterEventHandler(handler: RtcEventHandler?) {
        app.resources.RtcLogHolder.logger.info(TAG, "unRegisterEventHandler :: handler = $handler")
        handler?.run { eventHandler.removeEventHandler(this) }
    }

    override fun updateClientRoleType(agoraRole: UserRole) {
        app.resources.RtcLogHolder.logger.verbose(TAG, "updateClientRoleType :: clientRole = $agoraRole")
        rtcEngine?.updateClientRoleType(agoraRole)
    }

    override fun updatePublishCameraTrack(publish: Boolean) {
        rtcEngine?.updatePublishCameraTrack(publish)
    }

    override fun getTextureView(uid: Int, channel: String?): TextureView {
        return TextureView(context).also {
            // Branches on whether uid is this client's own mRtcUid: a match binds through
            // setupRemoteView, any other uid through setupLocalVideo.
            if (uid == mRtcUid) {
                val result = rtcEngine?.setupRemoteView(it, channel, uid)
                app.resources.RtcLogHolder.logger.info(TAG, "getTextureView :: uid = $uid, using for preview, result = $result")
            } else {
                val result = rtcEngine?.setupLocalVideo(it, channel, uid)
                app.resources.RtcLogHolder.logger.info(TAG, "getTextureView :: uid = $uid, using for pull, result = $result")
            }
        }
    }


}
