/*
 * Re-exports the analysis SDK logger at top level and picks the app key: channel when isEnabled,
 * else appId.
 */
package app.analysis

import app.analysis.BaseAnalysisSdk.Config
import app.log.Logger

val logger: Logger = BaseAnalysisSdk.logger

@JvmName("loggerFn") fun getLogger() = logger

// 获取Appkey
val Config.appKey: String?
    get() = if (isEnabled) channel else appId
