/*
 * Immutable data class on BaseBean holding four optional values, all null unless given.
 */
package com.core.common.bean.msg.request

import com.core.common.bean.BaseBean

data class MsgInsteadRequest(
    val instead_source: String? = null,
    val source_type: String? = null,
    val s_a: String? = null,
    val source_value: Int? = null,
) : BaseBean()
