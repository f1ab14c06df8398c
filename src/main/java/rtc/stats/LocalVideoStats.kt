package rtc.stats

/**
 * Stats of the local video stream: encoded size, bit rates, frame rates and codec.
 */
data class LocalVideoStats(
    val encodedFrameWidth: Int,
    val encodedFrameHeight: Int,
    val sentBitrate: Int,
    val encodedBitrate: Int,
    val sentFrameRate: Int,
    val encoderOutputFrameRate: Int,
    val captureFrameRate: Int,
    val codecType: Int,
)
