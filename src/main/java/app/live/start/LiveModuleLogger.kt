/*
 * Exposes one shared logger tagged live:live for internal use.
 */
package app.live.start

import app.log.SharedLogger

internal object LiveModuleLogger {
   val logger = SharedLogger.createLogger("live:live")

    @JvmName("loggerFn") fun getLogger() = logger
}
