/*
 * Bundles mutable RTC options as a data class, so equality compares the encoder config and all
 * three flags.
 */
package app.rtc

import com.core.rtc.config.VideoEncoderConfig

data class RtcConfig(
    var videoEncoderConfig: VideoEncoderConfig = VideoEncoderConfig(),
    //是否支持自定义视频输入，默认RTC SDK内部采集
    var enableCustomVideoCapture: Boolean = false,
    //是否开启预处理相关功能。通常相芯做一些美颜，默认开启
    var enablePreProcessor: Boolean = true,
    //是否开启快速视频连接技术，也就是超分技术，默认不开启
    var enableQuickVideo: Boolean = false,
) {
}
