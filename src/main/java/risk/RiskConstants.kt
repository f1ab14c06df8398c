package risk

import logging.Logger

object RiskConstants {
    /**
     * Shared logger that RiskSdk uses for its own log lines.
     */
    val logger = Logger
}
