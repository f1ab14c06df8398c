/*
 * Holds coin and bean counts, a bean link and card values kept as strings.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * Coin and bean default to 0 but still accept null; card fields are var.
 */
data class CoinCount(
    val coin: Long?   = 0,     //金币数量
    val bean: Long?   = 0,
    val bean_link:String? = null,
    var private_call_1v1_card: String? = null,   //私聊卡
    var private_call_exp_card: String? = null,   //体验卡
    var random_match_card: String? = null,              //随机匹配卡
    var video_card_count: String? = null,
) : BaseBean()
