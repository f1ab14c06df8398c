package app.log

/**
 * Shared top-level logger whose messages carry the "log" prefix.
 */
val logger: Logger = LoggerFactory.createLogger("log")

/** The same "log" logger, for callers that name LoggerProvider. */
object LoggerProvider {
    @get:JvmName("logger")
    val logger: Logger get() = app.log.logger

    fun getLogger(): Logger = logger
}
