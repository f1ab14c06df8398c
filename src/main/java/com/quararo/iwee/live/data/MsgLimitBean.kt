package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

/**
 * 消息限速信息
 */
data class MsgLimitBean (
    val end_time: Long? = null,
    val max_limit: Int? = null,
    val complete_num: Int? = null,
    val toast: String? = null,
    val tips: String? = null

):BaseBean()
