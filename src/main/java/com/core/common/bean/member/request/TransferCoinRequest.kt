package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/pays/v1/coin_seller/do_transfer`: a coin seller gives coin_count coins to target_id. */
data class TransferCoinRequest(
    var target_id: Int? = null,
    var coin_count: Int? = null,
) : BaseBean()
