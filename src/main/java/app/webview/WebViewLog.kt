package app.webview

import app.log.Logger2

/**
 * 统一管理WebView日志
 */
val logger = Logger2.createLogger("core:webview")
