package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * One tier of an anchor's reward box: the cumulative mic time (seconds) or game bet to reach,
 * the coins/beans it pays and its description.
 */
class AnchorAward : BaseBean() {
    var income_time: Long = 0L
    var game_bet: Int = 0
    var income_coin: Int = 0
    var income_bean: Int = 0
    var reward_desc: String? = null
}
