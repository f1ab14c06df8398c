/*
 * Click listener, guarded against double clicks, that opens the configured chat URL in a webview
 * without a title, with a timestamp and the target uid appended.
 */
package com.quabevex.conversation

import android.view.View
import router.Router
import com.core.uikit.emoji.utils.NoDoubleClickListener
import appconfig.AppConfig

class TargetWebViewListener(private val fragment: ConversationFragment) : NoDoubleClickListener() {
    override fun onNoDoubleClick(p0: View) {
        var url = AppConfig.instance.urls.chatUrl
        // Chooses & or ? so the query stays valid whether or not the URL already has parameters.
        url += if (url.contains("?")) "&" else "?"
        // The millisecond timestamp makes each URL distinct. A null conversation yields
        // target_id=null.
        url = "$url${"__t"}=${System.currentTimeMillis()}&target_id=${fragment.conversation?.target_uid}"
        Router.navigate(
            "/webview",
            "no_title" to true,
            "url" to url
        )
    }
}
