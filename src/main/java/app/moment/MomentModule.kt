package app.moment

import app.log.SharedLogger

/**
 * 社区模块对外的类
 */
object MomentModule {
    /**
     * Shared logger for the moment module, tagged "feature:moment".
     */
    val logger = SharedLogger.createLogger("feature:moment")

    @JvmName("loggerFn") fun getLogger() = logger
}
