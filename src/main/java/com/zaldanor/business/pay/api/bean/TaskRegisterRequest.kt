package com.zaldanor.business.pay.api.bean

import com.core.common.bean.BaseBean

/** The body of `/member-asset/v1/task/register`: the message body and the scene that asked for coins. */
data class TaskRegisterRequest(
    val body: String? = null,
    val scene: String? = null
) : BaseBean()
