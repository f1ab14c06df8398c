package app.im

import app.log.Logger
import app.log.SharedLogger

/** 提供IM模块的log记录器 */
val logger: Logger = SharedLogger.createLogger("core:im-zytech")

/** The same logger for callers that name ImLogHolder. */
object ImLogHolder {
    val logger: Logger get() = app.im.logger
}
