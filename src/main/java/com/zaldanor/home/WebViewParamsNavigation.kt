/*
 * Copies each entry of the push bean's params into the route. If params is null, nothing is added.
 */
package com.zaldanor.home

import com.zaldanor.bean.VideoPushBean
import router.RouteBuilder

class WebViewParamsNavigation(
    private val bean: VideoPushBean,
) : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        bean.params?.forEach { builder.put(it.key, it.value) }
    }
}
