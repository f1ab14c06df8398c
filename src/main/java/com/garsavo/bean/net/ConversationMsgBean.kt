package com.garsavo.bean.net

import com.core.common.bean.BaseBean
import com.garsavo.database.bean.MsgBean

/**
 * @ClassName:      ConversationMsgBean
 */
data class ConversationMsgBean(
    var is_over: Boolean? = false,
    var list: List<MsgBean>? = null
):BaseBean()
