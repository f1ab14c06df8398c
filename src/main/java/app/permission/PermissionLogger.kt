package app.permission

import app.log2.Logger
import app.log2.LoggerFactory

/**
 * Logger of the permission requests and their results.
 */
object PermissionLogger : Logger by LoggerFactory.createLogger("core:permission")
