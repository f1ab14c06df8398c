package app.pay

import app.log.SharedLogger

/**
 * Shared logger for the pay package, tagged "core:pay".
 */
val logger = SharedLogger.createLogger("core:pay")

/** Holder form of the pay logger, as BillingManager calls it. */
object PayLogHolder {
    val logger get() = app.pay.logger
}
