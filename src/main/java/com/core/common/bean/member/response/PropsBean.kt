/*
 * Groups five nullable PribeRixBean lists, each null by default, so a missing list differs from an
 * empty one.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

data class PropsBean(
    val avatar_frame_list: List<PribeRixBean>? = null,
    val enter_bar_list: List<PribeRixBean>? = null,
    val free_card_list: List<PribeRixBean>? = null,
    val chat_bubble_list: List<PribeRixBean>? = null,
    val enter_car_list: List<PribeRixBean>? = null
) : BaseBean()
