/*
 * Times a download and records it as an analytics event: call start, then finish, which stores the
 * elapsed milliseconds and writes the duration in seconds. The setters add the live, result and
 * target user properties and return this for chaining.
 */
package app.analytics

import analytics.AnalyticsEvent
import app.analytics.ElapsedTimer
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

open class DownloadEvent(eventName: String?) : AnalyticsEvent(eventName) {

    private val timer = ElapsedTimer(TimeUnit.MILLISECONDS.toMillis(1L))

    private val durationMs = AtomicLong(0)

    /**
     * 开始计时
     */
    fun start() {
        timer.start()
    }

    fun finish(): DownloadEvent {
        durationMs.set(timer.elapsed())
        // valueOf with scale 3 reads the milliseconds as seconds, so 1,999 ms becomes 1.999 and,
        // cut down to two decimals, 1.99.
        putDouble(
            "download_duration",
            BigDecimal.valueOf(durationMs.get(), 3).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
        )
        return this
    }

    /**
     * Returns 0 until finish has been called, because only finish sets this value.
     */
    fun getDurationMs() = durationMs.get()

    fun setLiveId(value: String?) : DownloadEvent{
        putString("live_id", value)
        return this
    }

    fun setDownloadResult(flag: String) : DownloadEvent{
        putString("download_result", flag)
        return this
    }

    fun setTargetUserId(value:String?) : DownloadEvent{
        putString("target_user_id", value)
        return this
    }

}
