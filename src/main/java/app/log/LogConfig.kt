/*
 * Holds logging settings. The defaults are mode off, a verbose minimum level, no enabled modules,
 * no database writes and at most 5000 database lines.
 */
package app.log

import java.util.HashSet
import logging.LogKeys
import logging.LogLevel

data class LogConfig(
    var mode: Int = LogKeys.modeOff,
    var debug: Boolean = false,
    var minLevel: LogLevel = LogLevel.VERBOSE,
    var enabledModules: HashSet<String> = HashSet(),
    var writeToDb: Boolean = false,
    var maxDbLineCount: Long = 5000,
    var enableDbForMultiProcess: Boolean = false
) {
    fun isDebug() = debug
    fun isWriteToDb() = writeToDb
    fun isEnableDbForMultiProcess() = enableDbForMultiProcess
}
