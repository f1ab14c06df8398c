package app.analytics

import android.os.SystemClock

/**
 * Measures the time since [start], reported in units of [unitMillis] (1 gives milliseconds).
 */
class ElapsedTimer(private val unitMillis: Long) {
    @Volatile
    private var startedAt = SystemClock.elapsedRealtime()

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun elapsed(): Long = (SystemClock.elapsedRealtime() - startedAt) / unitMillis.coerceAtLeast(1L)
}
