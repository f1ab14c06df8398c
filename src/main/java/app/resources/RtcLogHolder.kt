package app.resources

import app.log.Logger
import app.log.Logger2

/**
 * Shares one logger tagged "core:rtc" across callers.
 */
object RtcLogHolder {
    val logger: Logger = Logger2.createLogger("core:rtc")
}
