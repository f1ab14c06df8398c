/*
 * Holds an optional rank and conversation_id, both null by default.
 */
package com.core.common.bean.msg.request

import com.core.common.bean.BaseBean

data class MsgSetTopRequest(
    val rank: Int? = null,
    val conversation_id: String? = null
) : BaseBean()
