package applog

import app.log2.Logger
import app.log2.LoggerFactory

/** The shared logger of the live call flow (RTC presenter and its helpers). */
object AppLog {
    @JvmField
    val logger: Logger = LoggerFactory.createLogger("live:agora")
}
