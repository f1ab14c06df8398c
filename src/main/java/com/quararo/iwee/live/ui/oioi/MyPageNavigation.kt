package com.quararo.iwee.live.ui.oioi

import router.RouteBuilder

/**
 * 我的页面导航配置（购买金币等跳转到支付场景时使用）
 */
internal val MyPageNavigation: RouteBuilder.() -> Unit = {
    put("title", "my_page")
    put("titleCn", "我的")
}
