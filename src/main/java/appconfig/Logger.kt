package appconfig

import app.log2.Logger
import app.log2.LoggerFactory

/**
 * AppConfig logs through this package-level logger under "feature:config".
 */
val logger: Logger = LoggerFactory.createLogger("feature:config")
