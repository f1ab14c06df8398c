package app.gift

import app.log.Logger
import app.log.createLogger

/**
 * Logger tagged "feature:gift-panel"; callers log through it instead of creating their own.
 */
public val giftPanelLogger: Logger = createLogger("feature:gift-panel")

/** Holder form of the gift-panel logger, as the panel and the gift APIs call it. */
object GiftPanelFlags {
    val giftPanelLogger: Logger get() = app.gift.giftPanelLogger
    fun logger(): Logger = giftPanelLogger
}
