package app.log4

import app.log.Logger
import logging.LoggerFactory

object LogProvider {
  /**
   * Shared logger under the "common" tag, created once when the object is first accessed.
   */
  val logger: Logger = LoggerFactory.createLogger("common")
}
