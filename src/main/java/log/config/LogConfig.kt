/*
 * Mutable logging settings, with defaults, covering level, module filter and an optional database
 * sink.
 */
package log.config

import logging.LogLevel

data class LogConfig(
    var mode: Int = 0,
    var debug: Boolean = false,
    var minLevel: LogLevel = LogLevel.VERBOSE,
    var enabledModules: HashSet<String> = HashSet(),
    var writeToDb: Boolean = false,
    var maxDbLineCount: Long = 5000L,
    var enableDbForMultiProcess: Boolean = false
)
