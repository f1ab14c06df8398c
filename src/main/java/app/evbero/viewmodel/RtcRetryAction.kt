/*
 * Retries rtcJoin with the view model's current roomId and liveId.
 */
package app.evbero.viewmodel

// 内联命名主体：rtc 重试回调。
internal class RtcRetryAction(
    private val self: EvbeRoViewModel,
) : () -> Unit {
    override fun invoke() {
        self.rtcJoin(self.roomId, self.liveId)
    }
}
