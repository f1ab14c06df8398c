package app.moment

import app.log.Logger2

/**
 * 社区模块对外的类
 */
object MomentModule {
    /**
     * Shared logger for the moment module, tagged "feature:moment".
     */
    val logger = Logger2.createLogger("feature:moment")

    @JvmName("loggerFn") fun getLogger() = logger
}
