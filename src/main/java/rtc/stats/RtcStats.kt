/*
 * Send and receive video bitrate and packet loss figures.
 */
package rtc.stats

data class RtcStats(
    val txVideoKBitRate: Int,
    val rxVideoKBitRate: Int,
    val rxPacketLossRate: Int,
    val txPacketLossRate: Int,
)
