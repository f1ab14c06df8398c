package app.res

import app.log.Logger

/**
 * Reads UiKit.LOG on every access rather than holding its own logger.
 */
val LOG: Logger
    get() = UiKit.LOG

fun getLog(): Logger = LOG

/** The uikit logger for callers that name UikitLog. */
object UikitLog : Logger by UiKit.LOG
