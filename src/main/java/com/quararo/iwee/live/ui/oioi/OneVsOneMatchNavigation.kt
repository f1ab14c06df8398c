package com.quararo.iwee.live.ui.oioi

import router.RouteBuilder

/**
 * 1v1 匹配页导航配置
 */
internal val OneVsOneMatchNavigation: RouteBuilder.() -> Unit = {
    put("title", "1v1_match_page")
    put("titleCn", "1v1匹配页")
}
