/*
 * Carries one optional switch string, null when omitted at construction.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class EvaluationReview(
    val switch: String? = null,
) : BaseBean()
