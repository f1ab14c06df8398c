/*
 * Exposes one shared logger, created under the name "common", through three accessors that all
 * return that same instance.
 */
package app.log

import app.log.Logger
import app.log.LoggerFactory

object LogProvider {
  val logger: Logger = LoggerFactory.createLogger("common")

  @JvmName("loggerFn") fun getLogger() = logger
  fun get() = logger
  fun logger() = logger
}
