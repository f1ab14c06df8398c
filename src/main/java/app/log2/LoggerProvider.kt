package app.log2

/**
 * Shared top-level logger whose messages carry the "log" prefix.
 */
val logger: Logger = LoggerFactory.createLogger("log")

/** The same "log" logger, for callers that name LoggerProvider. */
object LoggerProvider {
    @get:JvmName("logger")
    val logger: Logger get() = app.log2.logger

    fun getLogger(): Logger = logger
}
