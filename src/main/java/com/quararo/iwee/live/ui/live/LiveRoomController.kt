package com.quararo.iwee.live.ui.live

/**
 * What a 1-to-1 live page offers its presenters: the current room and the report of the call's
 * video quality.
 */
interface LiveRoomController {
    fun videoRoomHolder(): VideoRoomHolder?

    fun reportVideoConfig(
        liveId: String?, txRate: Int, rxRate: Int, frozenRate: Float, txBadRounds: Int, rxBadRounds: Int,
        txPacLossRate: Float, rxPacLossRate: Float, firstFrameTime: Float, errorOccasion: String,
        cameraStatus: Int, netQuality: Float,
    )
}
