package app.permission

import app.log.Logger
import app.log.LoggerFactory

/**
 * Logger of the permission requests and their results.
 */
object PermissionLogger : Logger by LoggerFactory.createLogger("core:permission")
