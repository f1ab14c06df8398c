/*
 * Holds the single logger that push code such as FcmPushService writes to.
 */
package app.push

import app.log.LoggerFactory

object PushLogger {
    val logger = LoggerFactory.createLogger("base:push:firebase")
}
