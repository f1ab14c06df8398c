/*
 * Holds a rank number, two consumption totals and two optional lists of nested GiftConsumeBean
 * entries, with every field defaulting to zero or null.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

data class EvbeRoRankBean(
    val week_rank: Int = 0,
    val gift_consume: Int = 0,
    val game_consume: Int = 0,
    val gift_consume_top: List<GiftConsumeBean>? = null,
    val game_consume_top: List<GiftConsumeBean>? = null
) : BaseBean() {
    data class GiftConsumeBean(
        val price: Int = 0,
        val count: Int = 0,
        val consume: Int = 0,
        val icon_url: String? = null
    ) : BaseBean()
}
