package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * 无人回调请求
 */
data class NoFaceCallbackRequest(
        val live_id: Int?,
) : BaseBean()
