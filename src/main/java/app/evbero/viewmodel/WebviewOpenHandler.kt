/*
 * A Boolean callback built with an optional error code. On a true result with code 500200, it
 * opens the configured member level URL in a webview with no title. A false result, or any other
 * code, does nothing.
 */
package app.evbero.viewmodel

import appconfig.AppConfig
import router.Router

class WebviewOpenHandler(private val code: Int?) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) = openWebviewOnError(success)

    fun openWebviewOnError(success: Boolean) {
        // Error code 500200 (the level limit) opens the membership level page in a webview
        if (success && (code == 500200)) {
            // The separator is & when the configured URL already has a query, and ? otherwise. For
            // example, "/level?a=1" becomes "/level?a=1&__t=…".
            val sign = if (AppConfig.getCurrentConfig().memberSetConstant.level.contains("?")) "&" else "?"
            // Adding the current time in milliseconds as __t makes each opened URL differ from the
            // one before.
            val url = AppConfig.getCurrentConfig().memberSetConstant.level + sign + "__t=" + System.currentTimeMillis()
            Router.navigate("/webview", "no_title" to true, "url" to url)
        }
    }
}
