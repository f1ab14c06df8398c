/*
 * Pairs a nullable id with a stay_seconds count, and both must be given.
 */
package com.core.common.bean.msg.request

import com.core.common.bean.BaseBean

data class ReportStayRequest(
    val id: String?,
    val stay_seconds: Int
) : BaseBean()
