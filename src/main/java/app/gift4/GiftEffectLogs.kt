package app.gift4

import app.log.Logger
import app.log.Loggers

/**
 * Shared logger for the gift effect package.
 */
val logger: Logger = Loggers.createLogger("feature:gift-effect")
