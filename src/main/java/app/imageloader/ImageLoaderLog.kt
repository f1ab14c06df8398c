/*
 * Shared image-loader logger, exposed both as a property and a function.
 */
package app.imageloader

import app.log.Logger
import app.log.LoggerFactory

internal object ImageLoaderLog {
    val logger: Logger = LoggerFactory.createLogger("base-media:imageloader")

    fun logger(): Logger = logger
}
