/*
 * Holds video encoding, weak-network, audio and feature-switch settings in one mutable data class;
 * every field has a default, so it can be built with no arguments, and most switches are Int
 * values defaulting to 0.
 */
package com.core.rtc.config

import androidx.annotation.Keep

@Keep
data class VideoEncoderConfig(
    var bitrate: Int = 0,               //视频编码码率
    var frame_rate: Int = 0,            //视频编码帧率
    var width: Int = 0,                 //视频旋转后的width
    var height: Int = 0,                //视频旋转后的height

    var pictureWidth: Int = 640,        // 视频原始宽度
    var pictureHeight: Int = 480,

    var net_limit: Int = 0,             //弱网限制
    var reduce_audio: Int = 0,          //弱网时是否允许降级为纯语音

    var auto_resolution: Int = 0,       //限制场景 移动端和不限制场景
    var promote_first_frame: Int = 0,   //优化首帧
    var enable_h265: Int = 0,           //是否开启265
    var upload_log: Int = 0,            //是否上传声网日志

    var enable_pvc: Int = 0,            //是否开启PVC
    var enable_sr: Int = 0,             //是否开启超分
    var agora_config: ArrayList<String>? = null, //声网通用配置开关

    var sw_echo_cancel: Int = 0,       //软件回声消除
    var audio_scenario: Int = 0,       //音频场景

    var prefer_software: Boolean = false,
    var enable_capture: Int = 0,
)
