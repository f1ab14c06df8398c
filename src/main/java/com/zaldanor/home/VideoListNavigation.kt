/*
 * Fills the route parameters for the video list page, marking the discount box as the referring
 * entry and giving English and Chinese titles.
 */
package com.zaldanor.home

import app.payment.FeatureEntry
import app.payment.PageSource
import router.RouteBuilder

object VideoListNavigation : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.put("scene", PageSource.VIDEO.value)
        builder.put("referScene", FeatureEntry.DISCOUNT_BOX.value)
        builder.put("title", "video_list_page")
        builder.put("titleCn", "视频列表页")
    }
}
