package com.core.common.bean.commom

import com.core.common.bean.BaseBean

/**
 * A game page's recharge request (gameRecharge): which recharge it asks for.
 */
class GameRechargeBean(
    val type: Int? = null
) : BaseBean()
