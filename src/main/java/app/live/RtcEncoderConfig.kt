package app.live

import com.core.common.bean.member.RtcServerBean
import com.core.rtc.config.VideoEncoderConfig

/**
 * Null optional fields fall back to 0, or false for preferSoftware; the remaining fields pass
 * through unchanged.
 */
fun RtcServerBean.toVideoEncoderConfig(): VideoEncoderConfig {
    val config = VideoEncoderConfig(bitrate
        , frame_rate
        , width
        , height
        , netLimit = net_limit
        , reduceAudio = reduce_audio
        , autoResolution = auto_resolution
        , promoteFirstFrame = promote_first_frame
        , enableH265 = enable_h265 ?: 0
        , uploadLog = upload_log ?: 0
        , enablePvc = enable_pvc ?: 0
        , enableSr = enable_sr ?: 0
        , agoraConfig = agora_config
        , audioScenario = audio_scenario ?: 0
        , preferSoftware = prefer_software ?: false
        , enableCapture = enable_capture ?: 0)
    return config
}
