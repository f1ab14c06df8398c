/*
 * Holds eight optional strings that default to null; @Keep keeps the class and its field names
 * through code shrinking.
 */
package com.quararo.webview.bean

import androidx.annotation.Keep

@Keep
data class OpenPayDialog(
    val type: String? = null,
    val scene: String? = null,
    val refer_scene: String? = null,
    val title: String? = null,
    val title_cn: String? = null,
    val target_id: String? = null,
    val member_id: String? = null,
    val live_id: String? = null,
)
