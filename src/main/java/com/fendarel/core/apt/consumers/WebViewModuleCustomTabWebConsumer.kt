/*
 * Opens a web page through WebViewLauncher using the route call's params, ignoring whatever the
 * launcher returns.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.webview.WebViewLauncher
import routing.BaseRouteConsumer
import route.control.RouteController

@Keep
class WebViewModuleCustomTabWebConsumer : BaseRouteConsumer("", "/web/custom") {
    override fun consume(call: RouteController<*>): Any {
        WebViewLauncher.openWebPage(call.params)
        // Returning Unit keeps the declared Any result non-null.
        return Unit
    }
    
    override val priority: Int get() {
        return Int.MAX_VALUE
    }
}
