/*
 * Holds an id that defaults to 0, optional content and an optional id list.
 */
package com.core.common.bean.msg.request

import com.core.common.bean.BaseBean

data class MsgQuickRequest(
    val id: Int = 0,
    val content: String? = null,
    val ids: List<Int>? = null
) : BaseBean()
