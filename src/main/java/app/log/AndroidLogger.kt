/*
 * Every level method except trace adds the module prefix to the message. It writes to the Android
 * log only when isLoggable allows and the level has console output (warn, error, info, exception,
 * wtf). It then hands the same text to LogHub.dispatch, whatever the level check said. Each remote
 * variant first runs the matching plain method. If the caller asks and the shared config allows
 * database writes, it then builds a TrackRecord with the current time, process id and thread id
 * and passes it to LogWriter.saveLog. Both policies are open methods that default to
 * Logger.LoggerDefaults.
 */
package app.log

import android.os.Process
import android.util.Log
import app.log.LogWriter
import java.util.Date
import logging.LogKeys
import logging.LogLevel
import track.TrackRecord

open class AndroidLogger : Logger {
    /**
     * Set after construction, as LoggerFactory.createLogger does. A null or blank value gives no
     * prefix, and in module mode this is the name checked against the enabled modules.
     */
    override var moduleName: String? = null

    override fun warn(TAG: String, msg: String?) {
        // Example: moduleName "net" and msg "up" give "[:net] up". A null msg appears as the text
        // "null", because string templates render null that way.
        val realMsg = "${buildPrefix()}${msg}"
        if (isLoggable(LogLevel.WARN)) {
            Log.w(TAG, realMsg)
        }
        // Dispatch runs whether or not the level passed isLoggable, so a LogHub listener sees
        // every warning even when console output is off.
        LogHub.dispatch("warn", TAG, realMsg)
    }

    override fun error(TAG: String, msg: String?) {
        val realMsg = "${buildPrefix()}${msg}"
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(TAG, realMsg)
        }
        LogHub.dispatch("error", TAG, realMsg)
    }

    override fun verbose(TAG: String, msg: String?) {
        val realMsg = "${buildPrefix()}${msg}"
        // Verbose and debug reach only the LogHub listener; the isLoggable result produces no
        // output here.
        if (isLoggable(LogLevel.VERBOSE)) {
            // no console output at this level
        }
        LogHub.dispatch("verbose", TAG, realMsg)
    }

    override fun debug(TAG: String, msg: String?) {
        val realMsg = "${buildPrefix()}${msg}"
        if (isLoggable(LogLevel.DEBUG)) {
            // no console output at this level
        }
        LogHub.dispatch("debug", TAG, realMsg)
    }

    override fun info(TAG: String, msg: String?) {
        val realMsg = "${buildPrefix()}${msg}"
        if (isLoggable(LogLevel.INFO)) {
            Log.i(TAG, realMsg)
        }
        LogHub.dispatch("info", TAG, realMsg)
    }

    override fun exception(TAG: String, exp: Throwable?, msg: String?) {
        // A null throwable gives an empty stack trace string, so the message then ends with "
        // :\n".
        val stackTraceString = Log.getStackTraceString(exp)
        val realMsg = "${buildPrefix()}${msg} :\n${stackTraceString}"
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(TAG, realMsg)
        }
        // The listener receives the level name "exp" here, not "error".
        LogHub.dispatch("exp", TAG, realMsg)
    }

    override fun wtf(TAG: String, msg: String?) {
        val realMsg = "${buildPrefix()}${msg}"
        // wtf uses the ERROR threshold, the same one as error and exception.
        if (isLoggable(LogLevel.ERROR)) {
            Log.wtf(TAG, realMsg)
        }
        LogHub.dispatch("wtf", TAG, realMsg)
    }

    override fun trace(TAG: String, msg: String?) {
        val realMsg = "${buildPrefix()} TRACE ${msg}"
        if (isLoggable(LogLevel.TRACE)) {
            // no console output at this level
        }
    }

    override fun warnRemote(TAG: String, msg: String?, remote: Boolean) {
        // The local path runs first, so console and listener output do not depend on the remote
        // flag.
        warn(TAG, msg)
        // A record is stored only when both the caller's flag and the config's database-write
        // setting are true.
        if (remote && isRemoteEnabled()) {
            // the record id keeps its default value
            val record = TrackRecord.factory.create(
                date = Date(),
                level = LogKeys.keyWifi,
                source = LogKeys.keyApp,
                content = "$TAG:: ${msg ?: ""}",
                pid = Process.myPid().toString(),
                tid = Thread.currentThread().id.toString()
            )
            LogWriter.saveLog(record)
        }
    }

    override fun infoRemote(TAG: String, msg: String?, remote: Boolean) {
        info(TAG, msg)
        if (remote && isRemoteEnabled()) {
            // Content is "TAG:: msg", with a null msg written as empty: "Net:: " rather than
            // "Net:: null".
            val record = TrackRecord.factory.create(
                date = Date(),
                level = LogKeys.keyInstall,
                source = LogKeys.keyApp,
                content = "$TAG:: ${msg ?: ""}",
                pid = Process.myPid().toString(),
                tid = Thread.currentThread().id.toString()
            )
            LogWriter.saveLog(record)
        }
    }

    override fun debugRemote(TAG: String, msg: String?, remote: Boolean) {
        debug(TAG, msg)
        if (remote && isRemoteEnabled()) {
            // Each remote variant stores its own LogKeys constant as the level, while the source
            // is always LogKeys.keyApp.
            val record = TrackRecord.factory.create(
                date = Date(),
                level = LogKeys.keyDevice,
                source = LogKeys.keyApp,
                content = "$TAG:: ${msg ?: ""}",
                pid = Process.myPid().toString(),
                tid = Thread.currentThread().id.toString()
            )
            LogWriter.saveLog(record)
        }
    }

    override fun verboseRemote(TAG: String, msg: String?, remote: Boolean) {
        verbose(TAG, msg)
        if (remote && isRemoteEnabled()) {
            val record = TrackRecord.factory.create(
                date = Date(),
                level = LogKeys.keyVersion,
                source = LogKeys.keyApp,
                content = "$TAG:: ${msg ?: ""}",
                pid = Process.myPid().toString(),
                tid = Thread.currentThread().id.toString()
            )
            LogWriter.saveLog(record)
        }
    }

    override fun errorRemote(TAG: String, msg: String?, remote: Boolean) {
        error(TAG, msg)
        if (remote && isRemoteEnabled()) {
            val record = TrackRecord.factory.create(
                date = Date(),
                level = LogKeys.keyEvent,
                source = LogKeys.keyApp,
                content = "$TAG:: ${msg ?: ""}",
                pid = Process.myPid().toString(),
                tid = Thread.currentThread().id.toString()
            )
            LogWriter.saveLog(record)
        }
    }

    override fun exceptionRemote(TAG: String, throwable: Throwable?, msg: String?, remote: Boolean) {
        exception(TAG, throwable, msg)
        if (remote && isRemoteEnabled()) {
            // Unlike the console form, this has no " :\n" separator, so the message is followed
            // directly by the stack trace text.
            val detail = "${msg ?: ""}${Log.getStackTraceString(throwable)}"
            val record = TrackRecord.factory.create(
                date = Date(),
                level = LogKeys.keyExperiment,
                source = LogKeys.keyApp,
                content = "$TAG:: $detail",
                pid = Process.myPid().toString(),
                tid = Thread.currentThread().id.toString()
            )
            LogWriter.saveLog(record)
        }
    }

    /**
     * The default defers to Logger.LoggerDefaults, which reads LogHub.defaultConfig.
     */
    open fun isLoggable(level: LogLevel): Boolean = Logger.LoggerDefaults.isLoggable(this, level)

    /**
     * A blank name such as " " counts as absent and gives an empty prefix.
     */
    fun buildPrefix() = if(moduleName.isNullOrBlank()) "" else "[:${moduleName}] "

    /**
     * The default depends only on LogHub.defaultConfig, not on this logger.
     */
    open fun isRemoteEnabled() = Logger.LoggerDefaults.isRemoteEnabled(this)
}
