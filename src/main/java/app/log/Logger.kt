/*
 * Declares the level methods and their remote variants. Default methods map short and alternate
 * names onto them, and accessor methods all return the logger itself. The companion object is an
 * AndroidLogger, so static-style calls work without an instance. LoggerDefaults holds the
 * config-driven policy that AndroidLogger uses by default.
 */
package app.log

import logging.LogKeys
import logging.LogLevel

interface Logger {

    /**
     * LoggerDefaults checks this name in module mode; implementations may leave it null.
     */
    val moduleName: String?

    fun warn(TAG: String, msg: String?)

    fun error(TAG: String, msg: String?)

    fun verbose(TAG: String, msg: String?)

    fun debug(TAG: String, msg: String?)

    fun info(TAG: String, msg: String?)

    fun exception(TAG: String, exp: Throwable?, msg: String?)

    fun wtf(TAG: String, msg: String?)

    fun trace(TAG: String, msg: String?)

    // Short and alternate forms the callers use; each goes to the level of the same meaning.
    fun d(TAG: String, msg: String?) = debug(TAG, msg)
    fun i(TAG: String, msg: String?) = info(TAG, msg)
    fun w(TAG: String, msg: String?) = warn(TAG, msg)
    fun e(TAG: String, msg: String?) = error(TAG, msg)
    fun v(TAG: String, msg: String?) = verbose(TAG, msg)
    fun log(TAG: String, msg: String?) = debug(TAG, msg)
    fun logInfo(TAG: String, msg: String?) = info(TAG, msg)
    fun logError(TAG: String, msg: String?) = error(TAG, msg)
    fun notice(TAG: String, msg: String?) = info(TAG, msg)
    fun fatal(TAG: String, msg: String?) = wtf(TAG, msg)
    /**
     * This overload puts the throwable first and reaches exception, so the listener sees the level
     * name "exp".
     */
    fun error(TAG: String, exp: Throwable?, msg: String?) = exception(TAG, exp, msg)
    fun errorReport(TAG: String, msg: String?, remote: Boolean) = errorRemote(TAG, msg, remote)
    fun infoReport(TAG: String, msg: String?, remote: Boolean) = infoRemote(TAG, msg, remote)

    // A logger holder hands itself out under the names its callers use.
    fun get(): Logger = this
    fun getLogger(): Logger = this
    fun logger(): Logger = this
    fun instance(): Logger = this
    val instance: Logger get() = this
    val log: Logger get() = this

    /** `Logger.warn(...)` and the other static-style calls go to one shared untagged logger. */
    companion object : AndroidLogger()

    object LoggerDefaults {

        @JvmStatic
        fun isLoggable(logger: Logger, level: LogLevel): Boolean {
            val config = LogHub.defaultConfig
            // Example: in modeModules with minLevel WARN, a logger named "net" logs ERROR only if
            // "net" is in enabledModules. Levels are compared with LogLevel's own ordering, and
            // any unknown mode disables logging.
            return when (config.mode) {
                LogKeys.modeOff -> false
                LogKeys.modeAll -> level >= config.minLevel
                LogKeys.modeModules -> {
                    logger.moduleName in config.enabledModules && level >= config.minLevel
                }
                else -> false
            }
        }

        @JvmStatic
        fun isRemoteEnabled(logger: Logger): Boolean = LogHub.defaultConfig.isWriteToDb()
    }

    fun warnRemote(TAG: String, msg: String?, remote: Boolean)

    fun infoRemote(TAG: String, msg: String?, remote: Boolean)

    fun debugRemote(TAG: String, msg: String?, remote: Boolean)

    fun verboseRemote(TAG: String, msg: String?, remote: Boolean)

    fun errorRemote(TAG: String, msg: String?, remote: Boolean)

    fun exceptionRemote(TAG: String, throwable: Throwable?, msg: String?, remote: Boolean)
}
