/*
 * Holds gift medals and car medals as two separate Gift lists, each null by default.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift

data class HonorWallBean(
    val gift_medals: ArrayList<Gift>? = null, // 礼物勋章
    val car_medals: ArrayList<Gift>? = null // 座驾勋章
) : BaseBean()
