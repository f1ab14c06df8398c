package app.login

import app.log.Logger2

object LoginLogger {
    /**
     * A single shared logger, created once, so every login class tags output "feature:login".
     */
    val logger = Logger2.createLogger("feature:login")

    @JvmName("loggerFn") fun getLogger() = logger
}
