package app.gift7

import app.log2.Logger
import app.log.createLogger

/**
 * Logger tagged "feature:gift-panel"; callers log through it instead of creating their own.
 */
public val giftPanelFlag: Logger = createLogger("feature:gift-panel")
