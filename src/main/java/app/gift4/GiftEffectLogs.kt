package app.gift4

import app.log2.Logger
import app.log2.LoggerFactory

/**
 * Shared logger for the gift effect package.
 */
val logger: Logger = LoggerFactory.createLogger("feature:gift-effect")

/** The same logger for callers that name GiftEffectLogs. */
object GiftEffectLogs : Logger by logger
