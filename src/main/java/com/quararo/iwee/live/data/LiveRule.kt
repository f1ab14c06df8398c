package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

/**
 * 直播一些规则， 匹配剩余次数/价格等
 */
data class LiveRule(
    var my_coin: Int = 0,
    var live_rule: Rule? = null,
    var lead_match: Boolean? = null,
):BaseBean()
