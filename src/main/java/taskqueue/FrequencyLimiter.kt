/*
 * Enforces a minimum gap of window/count milliseconds between returns of awaitWindow, measured on
 * the elapsed-realtime clock, by sleeping off whatever part of the gap is left. reset zeroes the
 * stored time, and ZERO replaces the wait with a log line.
 */
package taskqueue

import android.os.SystemClock
import app.log.LogProvider

open class FrequencyLimiter(count: Long, window: Long) {

    private val tag = FrequencyLimiter::class.java.simpleName

    /**
     * Example: count 10 and window 1000 give 100 ms. A count below 1, or one not below window,
     * falls back to 1 ms.
     */
    private val windowMillis = if (count in 1..<window) {
        window / count
    } else {
        1L
    }
    private var lastTime = 0L

    @Synchronized
    open fun awaitWindow() {
        val waitFor = windowMillis - (SystemClock.elapsedRealtime() - lastTime)
         LogProvider.logger.d(tag,"count :: waitFor = $waitFor, window = $windowMillis")
        if (waitFor > 0) {
             LogProvider.logger.d(tag,"count :: waiting for $windowMillis")
            Thread.sleep(waitFor)
        } else {
             LogProvider.logger.d(tag,"count :: skipped wait")
        }
         LogProvider.logger.d(tag,"count :: wait end")
        lastTime = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun reset() {
         LogProvider.logger.e(tag,"reset")
        lastTime = 0
    }

    companion object {
        /** A frequency limiter that will not limit anything.  */
        @JvmField
        val ZERO: FrequencyLimiter = object : FrequencyLimiter(0, 1) {
            override fun awaitWindow() {
                LogProvider.logger.e("QueueFrequency","ZERO")
            }
        }
    }
}
