/*
 * Passes the route call's params to WebViewLauncher's Chrome web event tracking and returns
 * nothing beyond Unit.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.webview.WebViewLauncher
import routing.BaseRouteConsumer
import route.control.RouteController

@Keep
class WebViewModuleReportChromeWebEventConsumer : BaseRouteConsumer("", "/report/chrome") {
    override fun consume(call: RouteController<*>): Any {
        WebViewLauncher.trackChromeWebEvent(call.params)
        // Returning Unit satisfies the non-null Any return type.
        return Unit
    }
    
    override val priority: Int get() {
        return Int.MAX_VALUE
    }
}
