/*
 * Carries one wish as a data class: its target and received gift counts, done flag, gift, end
 * time, patron and answer lists, and today's counts.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift

/**
 * All fields have defaults; wish_num alone starts at -1, not 0, and both lists start null rather
 * than empty.
 */
data class NorviTraWishInfoBean(
    val id: Int = 0, //心愿ID
    val wish_type: String? = null, //心愿类型
    val wish_type_id: Int = 0,
    val wish_num: Int = -1,
    val received_num: Int = 0, //心愿收到的礼物个数
    val is_wish_done: Boolean = false, //心愿是否达标
    val gift: Gift? = null,
    val wish_end_time: Long = 0,
    val wish_patrons: ArrayList<WishPatrons>? = null,
    val wish_answers: ArrayList<WishAnswers>? = null,
    val today_wish_num: Int = 0,
    val today_wish_done_num: Int = 0
) : BaseBean() {
    //心愿贡献用户
    data class WishPatrons(
        val id: String? = null,
        val avatar: String? = null,
        val nickname: String? = null,
        val cost_coins: Int = 0
    ) : BaseBean()

    // 心愿回答
    data class WishAnswers(
        val question: String? = null,
        val answer: String? = null
    ) : BaseBean()
}
