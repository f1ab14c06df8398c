/*
 * Holds an optional type, network figures and three optional strings; status, latency and fps each
 * default to zero when missing.
 */
package com.quararo.webview.bean

import androidx.annotation.Keep

@Keep
data class GameJsInfo(
    val type: Int? = null,
    val params: GameNetWorkInfo? = null,
    val receive: String? = null,
    val jsCallback: String? = null,
    val content: String? = null,
) {
    @Keep
    data class GameNetWorkInfo(
        val status: Int = 0,
        val latency: Int = 0,
        val fps: Int = 0,
    )
}
