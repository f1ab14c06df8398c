package analytics

import java.util.concurrent.atomic.AtomicLong

import app.analytics.ElapsedTimer

/**
 * Event that stores the time measured by its timer under the key durationKey.
 */
open class TimedEvent(name: String, val durationKey: String, timeStart: Long) : AnalyticsEvent(name = name) {

    var timer = ElapsedTimer(timeStart)
    var elapsedMillis = AtomicLong(0L)

    /**
     * Each call overwrites the stored value with the current reading, so the last call wins.
     */
    fun recordElapsed(): TimedEvent {
        elapsedMillis.set(timer.elapsed())
        putLong(durationKey, elapsedMillis.get())
        return this
    }

    /**
     * Stays 0 until recordElapsed has run.
     */
    fun getElapsed():Long{
        return elapsedMillis.get()
    }

    fun start() {
        timer.start()
    }
}
