package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.webview.WebViewLauncher
import consumer.BaseRouteConsumer
import route.control.RouteController

@Keep
class WebViewModuleCustomTabWebConsumer : BaseRouteConsumer("", "/web/custom") {
    override fun consume(call: RouteController<*>): Any {
        WebViewLauncher.openWebPage(call.params)
        // consume must return Any, so Unit is returned explicitly; the launcher call's own result
        // is discarded.
        return Unit
    }
    
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
