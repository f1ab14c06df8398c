/*
 * Shared logger for the config package, created as feature:config.
 */
package appconfig

import app.log.Logger
import app.log.LoggerFactory

val logger: Logger = LoggerFactory.createLogger("feature:config")
