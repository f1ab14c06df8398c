/*
 * On channel join success, sets enter status 3, tracks a join_channel_success exposure, then
 * records joinTime.
 */
package app.evbero.viewmodel

import app.resource.EvbeRoManager

// 内联暴露事件：joinChannelSuccess。
internal class JoinChannelSuccessAction(
    private val self: EvbeRoViewModel,
) : () -> Unit {
    override fun invoke() {
        self.enterStatusLive.value = 3
        EvbeRoManager.trackExposure(
            "join_channel_success",
            self.liveId.toString(),
            mode = self.liveRoomInfo?.mode,
        )
        // SpeakingVolumeAction measures owner speech delay from this stamp.
        self.joinTime = System.currentTimeMillis()
    }
}
