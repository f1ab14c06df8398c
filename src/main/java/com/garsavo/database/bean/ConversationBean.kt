package com.garsavo.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.core.common.bean.BaseBean

/**
 * One conversation as stored in the conversation table: the other user's profile fields, the
 * preview of the last message and the unread count.
 */
@Entity(tableName = "conversation")
class ConversationBean : BaseBean() {
    @PrimaryKey
    var conversation_id: String = ""
    var conversation_type: String? = null
    var target_uid: String? = null
    var target_nick_name: String? = null
    var target_avatar_url: String? = null
    var target_avatar_mark: String? = null
    var target_sex: Int = -1
    var target_role: Int = 0
    var preview: String? = null
    var encryption_type: String? = null
    var last_msg_at: Long = 0
    var unreadCount: Int = 0
    var intimacy_level: Int = 0
    var intimacy_value: Long = 0
    var show_quick_msg: Boolean = true

    /** Whether the quick-message bar still shows in this chat (off once a quick message is sent). */
    fun getShowQuickMsg(): Boolean = show_quick_msg
}
