/*
 * Creates one shared logger under the "base:push" name for the push classes.
 */
package app.push.ipc

import app.log.LoggerFactory

object LogHolder {
    val logger = LoggerFactory.createLogger("base:push")
}
