package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * RTC channel credentials: the channel id, its access token and the uid to join with.
 */
class RtcServerBean : BaseBean() {
    @JvmField
    var channel_id: String? = null
    @JvmField
    var access_token: String? = null
    @JvmField
    var rtc_uid: Int? = null
    // The video encoder settings sent with the channel (app.live.toVideoEncoderConfig reads them); null or 0 when absent.
    @JvmField var bitrate: Int = 0
    @JvmField var frame_rate: Int = 0
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var net_limit: Int = 0
    @JvmField var reduce_audio: Int = 0
    @JvmField var auto_resolution: Int = 0
    @JvmField var promote_first_frame: Int = 0
    @JvmField var enable_h265: Int? = null
    @JvmField var upload_log: Int? = null
    @JvmField var enable_pvc: Int? = null
    @JvmField var enable_sr: Int? = null
    @JvmField var agora_config: ArrayList<String>? = null
    @JvmField var audio_scenario: Int? = null
    @JvmField var prefer_software: Boolean? = null
    @JvmField var enable_capture: Int? = null
    @JvmField var push_url: String? = null
    @JvmField var hd_switch: Int? = null
    @JvmField var net_quality_norm: Float? = null
    @JvmField var video_options: ArrayList<VideoOption>? = null

    fun getChannel_id() = channel_id
    fun getAccess_token() = access_token
    fun getRtc_uid() = rtc_uid
}
