/*
 * Wraps a single nullable Gift, which is null by default.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift

data class GiftResponse(
    val gift:Gift?=null
) : BaseBean()
