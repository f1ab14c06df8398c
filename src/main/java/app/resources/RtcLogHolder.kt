/*
 * Holds one shared logger created under the "core:rtc" name.
 */
package app.resources

import app.log.Logger
import app.log.SharedLogger

object RtcLogHolder {
    val logger: Logger = SharedLogger.createLogger("core:rtc")
}
