/*
 * Holds the login feature's shared logger; the loggerFn JVM name keeps getLogger from clashing
 * with the property's own getter.
 */
package app.login

import app.log.SharedLogger

object LoginLogger {
    val logger = SharedLogger.createLogger("feature:login")

    @JvmName("loggerFn") fun getLogger() = logger
}
