package log

import app.live.start.LiveModuleLogger
import app.log.Logger

/**
 * The live module's logger ("live:live") for the live screens.
 */
object LiveLogger : Logger by LiveModuleLogger.logger
