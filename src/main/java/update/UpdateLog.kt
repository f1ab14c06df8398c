package update

import app.log.Logger
import app.log.Logger2

/**
 * Shared logger for the update module.
 */
object UpdateLog {
    /**
     * Entries are tagged core-update.
     */
    val logger: Logger = Logger2.createLogger("core-update")
}
