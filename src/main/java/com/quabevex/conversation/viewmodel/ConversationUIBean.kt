package com.quabevex.conversation.viewmodel

import com.garsavo.database.bean.ConversationBean
import com.core.common.bean.BaseBean

class ConversationUIBean : BaseBean() {
    var headUrl: String? = null
    var nickname: String? = null
    var dateTime: Long = 0
    var preview: String? = null
    var unreadCount = 0
    var dateStr = ""
    var avatar_list: ArrayList<String>? = null
    var viewType = 0
    var intimacy_level = 0
    var rank = 0
    var rawBean: ConversationBean? = null
    /** The visitors row's preview (recent visitors, unread count). */
    var visitorsBean: com.garsavo.bean.net.VisitorsBean? = null
    /**
     * Starts at 8 rather than 0, so a bean that was never filled in does not read as the zero
     * value.
     */
    var online = 8
    /** The friends lists' rows (ConversationNewAdapter): the other member, the conversation, their wealth level. */
    val id: String? get() = rawBean?.target_uid
    val conversation_id: String? get() = rawBean?.conversation_id
    var wealth_level = 0
    fun is_online() = online == 1
}
