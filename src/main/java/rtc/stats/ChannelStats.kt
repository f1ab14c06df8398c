package rtc.stats

/**
 * Video stats of one remote user in the channel, as the engine reports them through rtcStats;
 * the frozen and active times give the peer's frozen rate.
 */
data class ChannelStats(
    val uid: Int,
    val delay: Int,
    val width: Int,
    val height: Int,
    val receivedBitrate: Int,
    val decoderOutputFrameRate: Int,
    val packetLossRate: Int,
    val frozenRate: Int,
    val totalFrozenTime: Int,
    val totalActiveTime: Int,
)
