package app.webview

import app.log.Logger
import app.log.SharedLogger

/**
 * 统一管理WebView日志
 */
val logger = SharedLogger.createLogger("core:webview")

/** The same logger for callers that name WebViewLog. */
object WebViewLog : Logger by logger {
    /** This logger, for callers that read it as a property. */
    @get:JvmName("loggerProperty")
    val logger: Logger get() = this
}
