package util

/**
 * Server time in milliseconds: the device clock corrected by the offset last taken at sync.
 */
object ServerClock {
    @Volatile
    private var offset = 0L

    fun now(): Long = System.currentTimeMillis() + offset

    /**
     * No server time source is known to the client, so the offset stays as it is.
     */
    fun sync() {}
}
