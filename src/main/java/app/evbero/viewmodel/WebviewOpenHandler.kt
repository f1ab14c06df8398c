package app.evbero.viewmodel

import router.Router

class WebviewOpenHandler(private val code: Int?) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) = openWebviewOnError(success)

    fun openWebviewOnError(success: Boolean) {
        // Error code 500200 opens the configured page in a webview
        if (success && (code == 500200)) {
            // Appends with "&" when the URL already has a query, otherwise starts one with "?".
            val sign = if (api.ApiClient.baseUrl.contains("?")) "&" else "?"
            // The timestamp parameter makes each opened URL unique, e.g. "page?__t=1700000000000".
            val url = api.ApiClient.baseUrl + sign + "__t=" + System.currentTimeMillis()
            Router.navigate("/webview", "no_title" to true, "url" to url)
        }
    }
}
