package app.live.start

import app.log.Logger2

internal object LiveModuleLogger {
   /**
    * Logger for this module's internal code, tagged "live:live".
    */
   val logger = Logger2.createLogger("live:live")

    @JvmName("loggerFn") fun getLogger() = logger
}
