/*
 * Exposes UserManager's logger as a package-level value for session code.
 */
package app.session

import app.log.Logger

/**
 * Read once, when this file's class is first loaded.
 */
val logger: Logger = UserManager.logger
