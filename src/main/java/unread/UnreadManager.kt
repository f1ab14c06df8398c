package unread

import com.garsavo.database.AppDatabase

/** A conversation's unread count as stored with the conversation (the lists show it). */
object UnreadManager {
    fun setUnreadCount(conversationId: String?, count: Int) {
        if (conversationId.isNullOrEmpty()) return
        AppDatabase.execute { it.conversationDao().updateUnreadCount(conversationId, count) }
    }
}
