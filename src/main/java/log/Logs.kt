package log

import app.log.Logger
import app.log.LoggerFactory

/**
 * Shared logger of the common UI and router code, under "common".
 */
object Logs : Logger by LoggerFactory.createLogger("common") {
    val LOG: Logger get() = this

    fun getLogWriter(): Logger = this
}
