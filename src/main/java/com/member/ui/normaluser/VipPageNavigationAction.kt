package com.member.ui.normaluser

import router.RouteBuilder

/**
 * Route parameters with only the my-page title pair, sent before VIP purchase.
 */
internal val VipPageNavigationAction: RouteBuilder.() -> Unit = {
    param("title", "my_page")
    param("titleCn", "我的")
}
