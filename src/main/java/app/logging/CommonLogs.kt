/*
 * Holds one shared "common" logger, created when the object first initializes.
 */
package app.logging

import app.log.Logger
import app.log.LoggerFactory

object CommonLogs {
    val logger: Logger = LoggerFactory.createLogger("common")
}
