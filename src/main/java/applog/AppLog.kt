package applog

import app.log.Logger
import app.log.LoggerFactory

/** The shared logger of the live call flow (RTC presenter and its helpers). */
object AppLog {
    @JvmField
    val logger: Logger = LoggerFactory.createLogger("live:agora")
}
