/*
 * On a click that passes the double-click filter, this opens the configured level page in a web
 * view without a title and adds a timestamp parameter to the URL.
 */
package com.member.detail

import android.view.View
import router.Router
import com.core.uikit.emoji.utils.NoDoubleClickListener
import appconfig.AppConfig

class WebViewClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // A configured URL that already contains "?" gets "&__t=<millis>" appended; one without
        // gets "?__t=<millis>".
        val param = if (AppConfig.getCurrentConfig().memberSetConstant.level.contains("?")) "&" else "?"
        val url = AppConfig.getCurrentConfig().memberSetConstant.level + param + "__t=" + System.currentTimeMillis()
        Router.navigateWith("/webview", "no_title" to true, "url" to url)
    }
}
