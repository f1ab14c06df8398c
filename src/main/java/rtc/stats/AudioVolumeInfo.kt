/*
 * Per-user audio volume, voice activity and pitch reading.
 */
package rtc.stats

data class AudioVolumeInfo(
    val uid: Int,
    val volume: Int,//声音
    val vad: Int,
    val voicePitch: Double,
)
