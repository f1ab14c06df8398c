package app.log2

/**
 * Shared top-level logger whose messages carry the "log" prefix.
 */
val logger: Logger = LoggerFactory.createLogger("log")
