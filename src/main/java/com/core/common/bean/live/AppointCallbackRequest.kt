package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * Body of the appointment call-back request: the busy anchor to be called back.
 */
data class AppointCallbackRequest(
    val target_id: String?,
) : BaseBean()
