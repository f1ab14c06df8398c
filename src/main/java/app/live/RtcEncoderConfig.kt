/*
 * Converts a server-sent RtcServerBean into a VideoEncoderConfig, passing bitrate, frame rate and
 * size by position and the remaining settings by name.
 */
package app.live

import com.core.common.bean.member.RtcServerBean
import com.core.rtc.config.VideoEncoderConfig

fun RtcServerBean.toVideoEncoderConfig(): VideoEncoderConfig {
    val config = VideoEncoderConfig(bitrate
        , frame_rate
        , width
        , height
        , net_limit = net_limit
        , reduce_audio = reduce_audio
        , auto_resolution = auto_resolution
        , promote_first_frame = promote_first_frame
        , enable_h265 = enable_h265 ?: 0
        , upload_log = upload_log ?: 0
        , enable_pvc = enable_pvc ?: 0
        , enable_sr = enable_sr ?: 0
        , agora_config = agora_config
        , audio_scenario = audio_scenario ?: 0
        , prefer_software = prefer_software ?: false
        , enable_capture = enable_capture ?: 0)
    return config
}
