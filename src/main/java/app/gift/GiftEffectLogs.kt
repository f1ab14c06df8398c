package app.gift

import app.log.Logger
import app.log.LoggerFactory

/**
 * Shared logger for the gift effect package.
 */
val logger: Logger = LoggerFactory.createLogger("feature:gift-effect")

/** The same logger for callers that name GiftEffectLogs. */
object GiftEffectLogs : Logger by logger
