package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * The answer of the daily sign-in (`/member-asset/v1/task/sign`): the coins it gave (0 when the
 * award is a private-call experience card instead), the extra coins a recharge would add and the
 * product that recharge buys.
 */
data class SignInResult(
    var coins: Int? = null,
    var private_call_exp_card: Int? = null,
    var more_counts: Int? = null,
    var product_uuid: String? = null,
) : BaseBean()
