/*
 * Routes tagged log calls to a single logger that LoggerFactory.logger() supplies when the object
 * is first used, and hands out separately tagged loggers through createLogger. The short aliases d
 * and log both go to debug.
 */
package app.log

import app.log.Logger
import app.log.LoggerFactory

object SharedLogger {
    private val instance = LoggerFactory.logger()

    fun debug(TAG: String, msg: String?) {
        instance.debug(TAG, msg)
    }

    fun info(TAG: String, msg: String?) {
        instance.info(TAG, msg)
    }

    fun error(TAG: String, error: Throwable?, msg: String?) {
        instance.error(TAG, error, msg)
    }

    fun warn(TAG: String, msg: String?) {
        instance.warn(TAG, msg)
    }

    @JvmStatic
    fun createLogger(tag: String?): Logger {
        return LoggerFactory.createLogger(tag)
    }

    fun d(TAG: String, msg: String?) = debug(TAG, msg)

    /**
     * Uses the two-argument error overload, so no throwable is passed along.
     */
    fun e(TAG: String, msg: String?) = instance.error(TAG, msg)

    fun log(TAG: String, msg: String?) = debug(TAG, msg)

    fun verbose(TAG: String, msg: String?) {
        instance.verbose(TAG, msg)
    }

    fun notice(TAG: String, msg: String?) {
        instance.notice(TAG, msg)
    }

    fun fatal(TAG: String, msg: String?) {
        instance.fatal(TAG, msg)
    }
}

/** Top-level form of [SharedLogger.createLogger]. */
fun createLogger(tag: String?): Logger = SharedLogger.createLogger(tag)
