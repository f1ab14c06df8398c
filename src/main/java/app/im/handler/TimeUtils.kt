package app.im.handler

/** The clock the message checks compare message timestamps (ms) against. */
object TimeUtils {
    fun getCurrentTime(): Long = System.currentTimeMillis()

    /** The clock is the system's and keeps no state, so a reset has nothing to clear. */
    fun reset() {}
}
