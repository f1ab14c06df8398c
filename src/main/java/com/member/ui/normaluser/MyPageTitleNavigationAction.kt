/*
 * Route parameters that carry only the my-page title pair for payment tracking.
 */
package com.member.ui.normaluser

import router.RouteBuilder

internal val MyPageTitleNavigationAction: RouteBuilder.() -> Unit = {
    param("title", "my_page")
    param("titleCn", "我的")
}
