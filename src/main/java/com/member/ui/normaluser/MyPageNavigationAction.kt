/*
 * Route parameters for payment tracking from the my page: a page-source scene, a feature-entry
 * refer scene and the page title pair.
 */
package com.member.ui.normaluser

import app.payment.FeatureEntry
import app.payment.PageSource
import router.RouteBuilder

internal val MyPageNavigationAction: RouteBuilder.() -> Unit = {
    param("scene", PageSource.MY_PAGE.value)
    param("referScene", FeatureEntry.DIAMOND_SELLER_CENTER.value)
    param("title", "my_page")
    param("titleCn", "我的")
}
