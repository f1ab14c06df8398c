package logging

import app.log.Logger
import app.log.LoggerFactory

/**
 * The app-wide logger; callers reach it as AppLogger.get(), .logger(), .getLogger() or .instance.
 */
object AppLogger : Logger by LoggerFactory.createLogger("app")
