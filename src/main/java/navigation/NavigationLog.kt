package navigation

import app.log.Logger2

/**
 * Shared logger for the navigation package.
 */
object NavigationLog{
    val logger = Logger2.createLogger("core:navigation")
}
