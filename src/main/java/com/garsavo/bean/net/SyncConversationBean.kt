package com.garsavo.bean.net

import com.core.common.bean.BaseBean
import com.garsavo.database.bean.ConversationBean

/**
 * @Description 查询同步会话返回的实体
 */

data class SyncConversationBean(
    var is_over: Boolean = false,
    var list: MutableList<ConversationBean>? = null
) : BaseBean() {
}
