/*
 * Holds the one logger tagged core:navigation that navigation code shares.
 */
package navigation

import app.log.SharedLogger

object NavigationLog{
    val logger = SharedLogger.createLogger("core:navigation")
}
