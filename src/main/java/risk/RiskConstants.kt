/*
 * Publishes the shared app Logger under one name for risk code.
 */
package risk

import app.log.Logger

object RiskConstants {
    val logger = Logger
}
