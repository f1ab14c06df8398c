package app.rtc

import io.agora.rtc2.video.IVideoFrameObserver

/**
 * The face-beauty stage of the RTC engine's camera frames, as the RTC service drives it: enable
 * prepares the beauty processor, stop and start pause and resume it (preview), setSkip lets frames
 * pass through untouched.
 */
class LiveRoomController(
    private val observer: BeautyFrameObserver = BeautyFrameObserver(),
) : IVideoFrameObserver by observer {
    private var stopped = false
    private var skip = false

    fun enable() {
        observer.initProcessor()
        observer.setBypass(stopped || skip)
    }

    fun start() {
        stopped = false
        observer.setBypass(skip)
    }

    fun stop() {
        stopped = true
        observer.setBypass(true)
    }

    fun setSkip(skip: Boolean) {
        this.skip = skip
        observer.setBypass(stopped || skip)
    }
}
