/*
 * Handles a debounced tap on the discount box by opening the payment scene route, showing the coin
 * decoration dialog, then logging a click.
 */
package com.zaldanor.home

import android.view.View
import app.analytics.EventTracker
import router.Router
import com.core.uikit.emoji.utils.NoDoubleClickListener

class DiscountBoxClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View) {
        // VideoListNavigation fills in this route's scene and title parameters.
        Router.navigate("/pay/sensors_scene/common", VideoListNavigation)
        Router.navigateWithParam(
            "/pay/showCommonDialog",
            "action" to "coin_decoration"
        )
        val pageTitle = "视频列表页"
        val pageTitleEn = "video_list_page"
        val eleTitle = "折扣宝箱"
        val eleTitleEn = "discount_box"
        // The page and the element are each sent with an English and a Chinese title.
        EventTracker.trackAppClick(pageTitleEn, pageTitle, eleTitleEn, eleTitle)
    }
}
