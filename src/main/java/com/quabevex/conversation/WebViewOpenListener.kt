/*
 * Click listener, guarded against double clicks, that opens the configured help URL in a webview
 * without a title, with a __t timestamp parameter appended.
 */
package com.quabevex.conversation

import android.view.View
import router.Router
import com.core.uikit.emoji.utils.NoDoubleClickListener
import appconfig.AppConfig

class WebViewOpenListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(p0: View) {
        var url = AppConfig.instance.urls.helpUrl
        // For example, page?a=1 becomes page?a=1&__t=<millis>, while page becomes
        // page?__t=<millis>.
        url += if (url.contains("?")) "&" else "?"
        url = "$url${"__t"}=${System.currentTimeMillis()}"
        Router.navigate(
            "/webview",
            "no_title" to true,
            "url" to url
        )
    }
}
