/*
 * Shared logger for update code, created under the name "core-update".
 */
package update

import app.log.Logger
import app.log.SharedLogger

object UpdateLog {
    val logger: Logger = SharedLogger.createLogger("core-update")
}
