/*
 * Holds page_stays and request_page lists, which are null by default, and a remaining_time that
 * defaults to 0.
 */
package com.core.common.bean.msg.response

import com.core.common.bean.BaseBean

data class InsteadMsgBean(
    val page_stays: List<Int>? = null,
    val request_page: List<String>? = null,
    val remaining_time: Int? = 0,
) : BaseBean()
