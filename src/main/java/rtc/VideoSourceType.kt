package rtc

enum class VideoSourceType(val value: Int) {
    VIDEO_SOURCE_CAMERA_PRIMARY(0),//主摄像头采集的视频图像。默认为设置视频源类型时使用的值。
    VIDEO_SOURCE_CAMERA_SECONDARY(1),//第二个摄像头采集的视频图像。主要应用于手机。
    VIDEO_SOURCE_SCREEN_PRIMARY(2),//主屏分享或屏幕分享的内容。主要应用于电脑端。
    VIDEO_SOURCE_SCREEN_SECONDARY(3),//第二个屏幕分享的内容。目前不支持，保留参数。
    VIDEO_SOURCE_CUSTOM(4),//自定义的视频源。
    VIDEO_SOURCE_MEDIA_PLAYER(5),//媒体播放器的视频。
    VIDEO_SOURCE_RTC_IMAGE_PNG(6),//使用 RtcEngineInterface::registerVideoFilter 获取的 PNG 格式的图片。
    VIDEO_SOURCE_RTC_IMAGE_JPEG(7),//使用 RtcEngineInterface::registerVideoFilter 获取的 JPEG 格式的图片。
    VIDEO_SOURCE_RTC_IMAGE_GIF(8), //使用 RtcEngineInterface::registerVideoFilter 获取的 GIF 格式的图片。
    VIDEO_SOURCE_REMOTE(9),        //开启 SDK 的私有视频处理流程(默认不打开)的情况下，私有进程处理的远端视频源。
    VIDEO_SOURCE_TRANSCODED(10),   //转码过后的视频源
    VIDEO_SOURCE_UNKNOWN(100);     //未知的视频源。

    companion object {
        /**
         * Lookup is a linear scan; any unmatched value, such as 42, yields VIDEO_SOURCE_UNKNOWN
         * rather than null or an exception.
         */
        fun fromValue(value: Int): VideoSourceType = VideoSourceType.values()
            .find { it.value == value } ?: VIDEO_SOURCE_UNKNOWN
    }
}
