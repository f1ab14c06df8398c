/*
 * Carries a single optional con_ids string, which is null when not given.
 */
package com.core.common.bean.msg.request

import com.core.common.bean.BaseBean

data class MsgRewardRequest(
    val con_ids:String? = null
) : BaseBean()
