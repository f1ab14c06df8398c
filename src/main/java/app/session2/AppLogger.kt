package app.session2

import app.log2.Logger

/**
 * This package-level alias makes files in this package log under the "core:member" logger.
 */
val logger: Logger = UserManager.logger
