/*
 * Gives the package's classes one shared logger, which is always the RiskLog object.
 */
package app.security.wrapper

import risk.RiskLog

internal object LogHolder {

    val logger: RiskLog
        get() = RiskLog
}
