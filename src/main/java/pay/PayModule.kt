package pay

import app.log.SharedLogger
import app.log.Logger

/**
 * The pay feature's logger (tag "feature:pay-api"), shared by the pay service, presenters, controllers and trackers.
 */
object PayModule {

    val featureLogger: Logger = SharedLogger.createLogger("feature:pay-api")

    fun logger(): Logger = featureLogger

    @JvmName("featureLoggerOf")
    fun getFeatureLogger(): Logger = featureLogger
}
