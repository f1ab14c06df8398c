package app.logging

import app.log2.Logger
import app.log2.LoggerFactory

object CommonLogs {
    /**
     * A single shared logger, created once on first access to the object.
     */
    val logger: Logger = LoggerFactory.createLogger("common")
}
