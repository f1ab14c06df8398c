package logging

import app.log2.Logger
import app.log2.LoggerFactory

/**
 * The app-wide logger; callers reach it as AppLogger.get(), .logger(), .getLogger() or .instance.
 */
object AppLogger : Logger by LoggerFactory.createLogger("app")
