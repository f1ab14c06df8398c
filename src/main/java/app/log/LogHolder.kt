/*
 * Holds one shared logger tagged log, created when first accessed.
 */
package app.log

object LogHolder {
    val log = SharedLogger.createLogger("log")
}
