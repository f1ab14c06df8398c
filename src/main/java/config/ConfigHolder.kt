/*
 * Process-wide holder for a mutable debug config and one shared update-service factory instance.
 */
package config

import appupdate.InAppUpdateServiceFactory
import appupdate.UpdateServiceFactory

object ConfigHolder {
    var config: Config = Config()
    val bridge: UpdateServiceFactory = InAppUpdateServiceFactory()

    data class Config(
        var debug: Boolean = false
    )

}
